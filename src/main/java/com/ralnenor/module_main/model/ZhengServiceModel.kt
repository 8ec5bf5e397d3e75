/*
 * Groups a name and id with a mutable list of link entries.
 */
package com.ralnenor.module_main.model

data class ZhengServiceModel(
    var zat_name: String? = null,
    var zat_id: Int? = null,
    var link: ArrayList<ZhengServiceItemModel>? = null
)
