/*
 * Mutable data class of six non-null fields, including a display status and a favorited flag.
 */
package com.ralnenor.module_community.model

data class TopicDetailModel(
    var uuid: String,
    var updated: String,
    var name: String,
    var displayStatus: Int,
    var favorited: Boolean,
    var displayName: String
)
