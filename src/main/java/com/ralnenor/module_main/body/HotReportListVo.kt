/*
 * Carries page number and size, plus an optional groupId that defaults to null.
 */
package com.ralnenor.module_main.body

data class HotReportListVo(
    val pageNum: Int,
    val pageSize: Int,
    val groupId: String? = null
)
