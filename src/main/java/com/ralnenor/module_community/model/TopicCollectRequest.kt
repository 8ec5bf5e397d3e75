/*
 * Mutable single-field payload carrying one item id.
 */
package com.ralnenor.module_community.model

data class TopicCollectRequest(
    var itemId: String
)
