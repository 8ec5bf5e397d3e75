package com.ralnenor.module_main.model

/**
 * 【领导留言】
 * 图片视频所需要的数据
 */
data class LeaderMediaModel(
    var coverUrl: String,
    var videoUrl: String,
    var imgUrl: String
)
