package com.ralnenor.module_main.model

/**
 * All fields are non-null, so a payload missing any of them breaks the non-null contract.
 */
data class JacketUserModel(

    //用户唯一id
    val uuid: String,

    //用户名
    val username: String,

    //用户昵称
    val nickname: String,

    //用户头像
    val avatar: String,

    //签名
    val signature: String,

    //用户状态：1、正常；2、封禁
    val status: Int,

    //用户创建时间
    val created: String


)
