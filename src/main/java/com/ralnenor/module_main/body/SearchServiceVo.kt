/*
 * Carries a required keyword, an integer type and paging values, none of them nullable.
 */
package com.ralnenor.module_main.body

data class SearchServiceVo(
    val keyWord: String,
    val nmType: Int,
    val pageNum: Int,
    val pageSize: Int
)
