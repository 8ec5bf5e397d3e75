package com.ralnenor.module_main.model

import java.io.Serializable

// 审核流程
data class NextAudit(
    val available: Boolean,
    val createBy: String,
    val createByName: String,
    val createTime: String,
    val fromId: String,
    val id: String,
    val level: Int,
    val modifyBy: String,
    val modifyByName: String,
    val modifyTime: String,
    val reason: String,
    val status: Int,
    val toUserId: String,
    val toUsername: String,
    val userId: String,
    val username: String,
    val verifyId: String
) : Serializable
