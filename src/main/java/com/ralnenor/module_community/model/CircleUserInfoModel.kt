/*
 * Holds one user's profile: account fields, certification and permission flags kept as strings,
 * and counts of topics, followers, likes and follows; only followed is a Boolean.
 */
package com.ralnenor.module_community.model

/**
 * Every property is a non-null val, so an instance is changed only through copy(), and equality
 * compares all fields.
 */
data class CircleUserInfoModel(
    val uuid: String,
    val created: String,
    val createdBy: String,
    val updated: String,
    val updatedBy: String,
    val deleted: String,
    val username: String,
    val nickname: String,
    val email: String,
    val mobile: String,
    val registered: String,
    val credits: Int,
    val profession: String,
    val isCertification: String,
    val certificationType: String,
    val designation: String,
    val isForbidden: String,
    val isMgr: String,
    val introduction: String,
    val signature: String,
    val avatarUrl: String,
    val publishedTopicCount: Int,
    val followerCount: Int,
    val followed: Boolean,
    val userTag: String,
    val likeCount: Int,
    val followedCount: Int
)
