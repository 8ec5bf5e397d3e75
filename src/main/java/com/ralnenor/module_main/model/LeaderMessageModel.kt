/*
 * Holds one leader message with its text, reply status, leader and sender details, category and
 * attached media. Every property is nullable and has a private setter, so outside code can only
 * read the values.
 */
package com.ralnenor.module_main.model

class LeaderMessageModel {

    //信件ID
    var id: Int? = null
        private set

    //留言主题
    var title: String? = null
        private set

    //留言内容
    var content: String? = null
        private set

    //留言回复状态 0:未回复 1:以回复
    var reply_status: Int? = null
        private set

    //该信件的领导地址
    var leader_region: String? = null
        private set

    //领导名字
    var leader_name: String? = null
        private set

    //领导的职位
    var leader_position: String? = null
        private set

    //领导的部门
    var department_name: String? = null
        private set

    //是否显示到移动端
    var leader_is_show: Int? = null
        private set

    //留言人
    var user_name: String? = null
        private set

    //电话号码
    var user_phone: String? = null
        private set

    //分类
    var classify_name: String? = null
        private set

    //领域
    var field_name: String? = null
        private set

    //留言时间
    var created_time: String? = null
        private set

    //图片或链接
    var resource_url: LeaderUploadMediaModel? = null
        /**
         * Holds a LeaderUploadMediaModel object, not a plain URL String.
         */
        private set
}
