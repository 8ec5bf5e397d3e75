/*
 * Paging values plus optional filters, each null unless given.
 */
package com.ralnenor.module_main.body

import com.google.gson.annotations.SerializedName

data class LiveListVo(
    @SerializedName("pageNum") val pageNumber: Int,
    val pageSize: Int,
    val liveStatus: String? = null,
    val userId: String? = null,
    val nmId: Int? = null,
    val nmTitle: String? = null
)
