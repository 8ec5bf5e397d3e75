package com.ralnenor.module_community.net.entiy

//用户关注
data class UserFollowEntity(
    val uuid:String,
    val followed:Boolean
)
