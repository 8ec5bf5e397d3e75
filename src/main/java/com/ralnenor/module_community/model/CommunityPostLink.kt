/*
 * Holds one post link string, defaulting to empty when not supplied.
 */
package com.ralnenor.module_community.model

data class CommunityPostLink(
    val link: String = ""
)
