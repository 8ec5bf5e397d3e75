package com.ralnenor.module_community.model

/**
 * 类似 社区创建圈子的model
 */
data class CommunityModel(
    val imgUrl: String,
    val name: String,
    val followNum: String,
    val postsNum: String ,
    var isFollowed:Boolean
)
