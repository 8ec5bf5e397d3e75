/*
 * One key/value entry with a sort order; enable may hold any type.
 */
package com.ralnenor.module_main.model

data class ActivityClassifyItemModel(
    val key: String,
    val value: String,
    val sort: Int,
    val enable: Any
)
