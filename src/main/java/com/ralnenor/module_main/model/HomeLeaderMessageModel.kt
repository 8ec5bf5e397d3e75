package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * 更多领导留言  HomeLeaderMessageModel
 */
data class HomeLeaderMessageModel(
    val mbId: Int,
    val mbClassifyName: String?,
    val commentNum: Int = 0,
    val mbTitle: String,
    val createByName: String,
    val createTime: String,
    val mbReplyStatus: Int // 是否已回复
) : Serializable
