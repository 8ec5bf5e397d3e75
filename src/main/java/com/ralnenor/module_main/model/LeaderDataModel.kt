/*
 * Holds one leader-attention statistics record and is Serializable, so it can be passed whole as a
 * serialized object. Every property starts as null and has a private setter, so code outside the
 * class can read the values but not assign them. The view, circulation and proportion figures are
 * kept as Strings rather than numbers.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * 领导关注度数据
 */
class LeaderDataModel : Serializable {

    //明星关注度中心数据表ID
    var mbs_id: Int? = null
        private set

    //领导d类型 0：一级 1：二级
    var mbs_type: String? = null
        /**
         * The level code is a String, so callers compare it with "0" or "1", not with an Int.
         */
        private set

    //数据日期
    var mbs_time: String? = null
        private set

    //领导ID
    var mbs_leader_id: Int? = null
        private set

    //所在地区
    var mbs_re_id: String? = null
        private set

    //所在地区名
    var mbs_re_merger_name: String? = null
        private set

    //所属部门
    var mbs_department_id: Int? = null
        private set

    //所属部门
    var mbs_department_name: String? = null
        private set

    //职务
    var mbs_position: String? = null
        private set

    //联系电话
    var mbs_phone: String? = null
        private set

    //真实浏览量
    var mbs_really_do: String? = null
        /**
         * The view and circulation counts here and below are Strings, so they must be parsed
         * before any arithmetic, and a null or non-numeric value must be handled there.
         */
        private set

    //真实传阅量
    var mbs_really_num: String? = null
        private set

    //虚拟传阅量
    var mbs_fictitious_num: String? = null
        private set

    //真实和虚拟数据总合传阅量
    var mbs_show_do: String? = null
        private set

    //固定传阅量
    var mbs_show_num: String? = null
        private set

    //传阅量占比率
    var mbs_proportion: String? = null
        /**
         * The proportion is stored as given; no format or range is enforced here.
         */
        private set

    //创建时间
    var mbs_create_time: String? = null
        private set

    //最后更新时间
    var mbs_update_time: String? = null
        private set

    //是否删除
    var mbs_is_del: String? = null
        private set

    //是否显示在移动端
    var mbs_is_show: String? = null
        private set

    //领导名称
    var mbs_name: String? = null
        private set

    //地区名称
    var name: String? = null
        private set

    //更新时间
    var data: String? = null
        private set

}
