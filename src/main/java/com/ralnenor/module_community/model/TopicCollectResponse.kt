/*
 * Mutable data class carrying a uuid, a created string and an item id.
 */
package com.ralnenor.module_community.model

data class TopicCollectResponse(
    var uuid: String,
    var created: String,
    var itemId: String
)
