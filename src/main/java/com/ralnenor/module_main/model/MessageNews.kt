package com.ralnenor.module_main.model

/**
 * 留言属性
 */
class MessageNews(
    var n_id: String?,
    var share_url: String?,
    var n_type: Int?,
    var n_title: String?,
    var n_cover_url: String?,
    val n_first_channel: Int = 0
)
