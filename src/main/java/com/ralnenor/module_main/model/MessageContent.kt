package com.ralnenor.module_main.model

/**
 * 评论 回复属性
 */
class MessageContent(
    var new: MessageNews?,
    var from_content: String?,
    val from_content_img_url: String?,
    var parent_content: String?,
    var c_id: String?,
    var p_c_id: String?
)
