/*
 * Groups profile fields with a list of HomeNewsBean items; only is_attention and isShowNext can
 * change after construction.
 */
package com.ralnenor.module_main.model

/**
 * Every property has a default, so a no-argument instance works; a_to_u_id and u_id are non-null.
 */
data class FollowModel(
    val a_create_time: String? = null,
    val a_id: Int? = null,
    val a_last_publish_time: String? = null,
    val a_to_u_id: String = "",
    val avatar: String? = null,
    val fans_num :Int? =null,
    val authenticationType:List<String>? = null,
    var is_attention: Int? = null,
    val nickname: String? = null,
    val display_time: String? = null,
    val publish_num: Int?= null,
    val time_field: String? = null,
    val information: String? = null,
    val u_app: Int? = null,
    val u_cert: UCert? = null,
    val u_id: Int = 0,
    var isShowNext: Boolean = false,
    val list: List<HomeNewsBean>? = null
)
