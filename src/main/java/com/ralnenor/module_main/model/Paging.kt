/*
 * Holds page metadata for a paged list: current page, last page, page size and total.
 */
package com.ralnenor.module_main.model

data class Paging(
    val currentPage: Int,
    val lastPage: Int,
    val perPage: Int,
    val total: Int
)
