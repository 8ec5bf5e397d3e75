package com.ralnenor.module_main.model

/**
 * 分页信息
 * @property currentPage Int
 * @property last_page Int
 * @property perPage Int
 * @property total Int
 */
data class LiveVideoDetailPaging(
    val currentPage: Int,
    val last_page: Int,
    val perPage: Int,
    val total: Int
)
