/*
 * Holds one community entry as a flat set of mutable fields. Serializable lets a whole entry be
 * stored or passed as one object.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

/**
 * Every field is non-null and has no default, so each value must be supplied when constructing.
 */
data class CommunityListChildEntity(
    var uuid: String,
    var categoryId: String,
    var name: String,
    var avatarUrl: String,
    var authorId: String,
    var nickname: String,
    var avatar: String,
    var isVirtualUser: Int,
    var status: Int,
    var displayStatus: Int,
    var origin: Int,
    var creator: String,
    var followerCount: Int,
    var publishedTopicCount: Int,
    var reason: String,
    var coverUrl: String,
    var followed: Boolean,
) : Serializable
