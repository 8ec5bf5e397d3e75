/*
 * Describes one member, with follow and post counts held as strings.
 */
package com.ralnenor.module_community.model

data class CommunityMemberModel (
    var id: Int,
    var name: String,
    var follow: String,
    var posts: String,
    var followStatus: Boolean,
    var avatar: String,
)
