package com.ralnenor.module_main.little_report.model

/**
 * Paging request for one block; page and size choose which slice of that block's news is fetched.
 */
data class ReportBlockVModel(
    val blockId: String,//板块ID
    val page: Int,//分页
    val size: Int,//分页数量
)
