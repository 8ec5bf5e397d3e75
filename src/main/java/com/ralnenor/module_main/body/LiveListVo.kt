package com.ralnenor.module_main.body

/**
 * Only the paging values are required. The status, user, and title filters default to null.
 */
data class LiveListVo(
    val pageNum: Int,
    val pageSize: Int,
    val liveStatus: String? = null,
    val userId: String? = null,
    val nmId: Int? = null,
    val nmTitle: String? = null
)
