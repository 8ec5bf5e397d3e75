package com.ralnenor.module_main.model

/**
 * 热门留言板
 */
data class HotMessageBoardModel(
    var addNum: String? = null,// 发帖量
    var replyNum: String? = null,// 评论数量
    var open: Int? = 0,
    var hotList: List<LeaderMessageModel>? = null
)
