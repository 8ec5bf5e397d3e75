/*
 * Immutable channel area entry; as a data class, equality, hashing and copy use all eighteen
 * fields, and delete_time is typed Any.
 */
package com.ralnenor.module_main.model

data class RecommendChannelAreaModel(
    val create_time: String,
    val del: Int,
    val delete_time: Any,
    val id: String,
    val is_mp_show: Int,
    val is_show: Int,
    val level: Int,
    val name: String,
    val operator_id: Int,
    val operator_name: String,
    val original_id: Int,
    val pid: Int,
    val remark: String,
    val short_name: String,
    val sort: Int,
    val type: Int,
    val update_time: String,
    val url: String
)
