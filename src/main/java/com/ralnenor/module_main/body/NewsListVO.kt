package com.ralnenor.module_main.body

/**
 * Only pageNum and pageSize are required; nmReleaseStatus defaults to 3, other filters to null.
 * Start_position and normal_news_count are strings, not numbers.
 */
data class NewsListVO(
    val channelId: String? = null,
    val nmType: Int? = null,
    val pageNum: Int,
    val pageSize: Int,
    val userId: String? = null,
    val nmReleaseStatus: Int = 3,
    val nmAuditStatus: String? = null,
    val nmId: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val from: String? = null,
    val start_position: String? =null,
    val normal_news_count: String? = null,
    val version: String? = null
    )
