/*
 * Holds one news entry: id, title and an optional cover URL.
 */
package com.ralnenor.module_main.model

data class AiNewsItem(
    val nId: String,
    val nTitle: String,
    val nCoverUrl: String? = null,
)
