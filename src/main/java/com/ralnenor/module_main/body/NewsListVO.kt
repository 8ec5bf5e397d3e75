package com.ralnenor.module_main.body

import com.google.gson.annotations.SerializedName

/**
 * Only pageNumber and pageSize are required; nmReleaseStatus defaults to 3, other filters to null.
 * Start_position and normal_news_count are strings, not numbers.
 */
data class NewsListVO(
    val channelId: String? = null,
    val nmType: Int? = null,
    @SerializedName("pageNum") val pageNumber: Int,
    val pageSize: Int,
    @SerializedName("userId") val u_id: String? = null,
    val nmReleaseStatus: Int = 3,
    val nmAuditStatus: String? = null,
    val nmId: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val from: String? = null,
    val start_position: String? =null,
    val normal_news_count: String? = null,
    val version: String? = null,
    val type: Int? = null,
    val method: Int? = null,
    val video_id: String? = null,
    val categoryId: String? = null,
    val topSpecialId: String? = null
    )
