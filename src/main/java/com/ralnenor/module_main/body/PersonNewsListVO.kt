/*
 * Holds paging values, an optional user id, and a tab that defaults to 0.
 */
package com.ralnenor.module_main.body

data class PersonNewsListVO(
    val pageNum: Int,
    val pageSize: Int,
    val userId: String? = null,
    val tab: Int = 0
)
