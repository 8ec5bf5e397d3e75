/*
 * Holds one member's record within a circle, with its hash built from the member and circle
 * identifiers only.
 */
package com.ralnenor.module_community.model

import java.util.Objects

/**
 * 圈内成员实体
 */
data class CircleMemberEntity(
    val uuid: String,
    val circleId: String,
    val userId: String,
    val created: String,
    val memberName: String,
    val memberFollowerCount: String,
    val memberPublishedTopicCount: String,
    val circleAdminType: Int,
    val memberForbidden: Boolean,
    val avatar: String,
    val memberAvatar: String
){
    /**
     * Hashes only uuid and circleId, so members differing elsewhere collide, while the generated
     * equals still compares every field.
     */
    override fun hashCode(): Int {
        return Objects.hash(uuid,circleId)
    }
}
