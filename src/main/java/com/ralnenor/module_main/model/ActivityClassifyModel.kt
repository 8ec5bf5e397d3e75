/*
 * Named, keyed group of ActivityClassifyItemModel entries, kept in list order.
 */
package com.ralnenor.module_main.model

data class ActivityClassifyModel(
    val items: List<ActivityClassifyItemModel>,
    val key: String,
    val name: String
)
