/*
 * Holds one page of generic list items with page and draft totals.
 */
package com.ralnenor.module_main.model

data class MinePublishListResult<T>(
    val returnData: ArrayList<T>,
    val total_page: Int,
    var count: Int,
    val draftCount: Int?,
)
