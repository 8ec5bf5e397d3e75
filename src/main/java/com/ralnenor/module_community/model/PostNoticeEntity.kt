/*
 * Immutable payload pairing a circle id with the notice content for it.
 */
package com.ralnenor.module_community.model

data class PostNoticeEntity (
    val circleId: String,
    val content: String
)
