/*
 * Two nullable lists of LiveDetailModel, both defaulting to null; lived is an ArrayList.
 */
package com.ralnenor.module_main.model

data class LiveListModel(
    val liveOrder: List<LiveDetailModel>? = null,
    val lived: ArrayList<LiveDetailModel>? = null
)
