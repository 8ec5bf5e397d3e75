package com.ralnenor.module_main.body

/**
 * One page of the user's drafts.
 */
data class DraftNewsListVO(
    val pageNum: Int,
    val pageSize: Int,
    val userId: String
)
