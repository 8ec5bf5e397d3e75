/*
 * Serializable record of one draft item: ids, title, media URLs, timing, size and display hints.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class DraftModel(
    val nd_id: Int,
    val global_id: String?,
    val nd_title: String?,
    val nd_type: Int?,//类型
    val nd_cover_url: List<String>?,
    val nd_resource_url: List<String>,
    val nd_sync_status: Int,
    val nd_create_time: String,
    val share_h5_url: String,
    val display_time: String?,
    val width: Int,
    val height: Int,
    var app_news_type: HomeNewsType? = null,
    val u_nickname: String? = null,
    val n_cover_show_type: String? = null
) : Serializable
