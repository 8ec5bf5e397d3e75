/*
 * Holds the detail record of one leader message, including its content, classification, leader,
 * publishing and sync status, replies, engagement counts and H5 share fields. Only the collection,
 * like and comment fields and is_allow_comment are var, so a screen can update them in place,
 * while allowComment turns the optional string flag into a boolean.
 */
package com.ralnenor.module_main.model

data class LeaderMessageDetailModel(

    val ai_check_time: Any,
    val classify: Classify,
    val classify_id: Int,
    val content: String,
    val created_time: String,
    val delete_time: String,
    val field: Field,
    val field_id: Int,
    val id: Int,
    val is_del: Int,
    val is_online: Int,
    val leader: Leader?,
    val leader_id: Int,
    val mb_downline_time: String,
    val mb_publish_time: String,
    val mb_release_result: String,
    val mb_release_status: Int,
    val mb_release_sync_status: Int,
    val mb_release_sync_time: Any,
    val mb_release_time: String,
    val operate_time: String,
    val operator_id: Int,
    val operator_name: String,
    val reply: List<ReplyModel>,
    val reply_status: Int,
    val resource_url: String,
    val source: Int,
    //是否收藏
    var is_collection : Int,
    //是否点赞
    var is_like : Int,
    //评论数量
    var comment_num : Int,
    //点赞数量
    var like_num : Int,
    val title: String,
    val update_time: String,
    val user_id: String,
    val user_name: String,
    val user_phone: String,

    //H5分享地址
    val share_h5_url:String,
    //H5分享标题
    val share_h5_title:String,
    //H5分享描述
    val share_h5_describe:String,
    //H5分享头像地址
    val share_h5_icon:String,

    val statement : String,
    var is_allow_comment: String? = null,
){
    /**
     * Comments are blocked only when the flag is exactly "N". The default null, "Y", an empty
     * string or a lowercase "n" all return true.
     */
    fun allowComment():Boolean{
        return is_allow_comment != "N"
    }
}
