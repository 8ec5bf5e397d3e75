/*
 * Holds one record as nullable mutable properties. DemoAdapter reads c_title and c_resource_type
 * from it, and DemoListActivity pages lists of it.
 */
package com.ralnenor.module_main

/**
 * As a data class it gets equals, hashCode, copy and toString over all 21 constructor properties.
 */
data class ClueModel(

    var c_author: String?,
    var c_content: String?,
    var c_create_time: String?,
    var c_from: Int?,
    var c_happen_addr: String?,
    var c_happen_time: String?,
    var c_id: String?,
    var c_imgs: String?,
    var c_is_invalid: Int?,
    var c_is_use: Int?,
    var c_phone: String?,
    var c_pid: Int?,
    var c_resource: List<String?>?,
    var c_title: String?,
    var c_use_nums: Int?,
    var is_oneself: Int?,
    var u_id: Int?,
    var height: Int?,
    var resource_type: Int?,
    var receive_status: Int?,//接单状态
    var c_resource_type: Int?,
)
