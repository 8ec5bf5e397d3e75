/*
 * Holds one comment or reply record for a sectioned list, where the SectionEntity flag isHeader
 * separates header rows from the others. Nested replies sit in children, and the mutable fields
 * beside the server data track the row's expansion and reply paging. Serializable lets the whole
 * tree, children included, go through Java serialization.
 */
package com.ralnenor.module_main.model

import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable

data class CommentModel(
    var c_id: String? = null,
    var u_id: String,
    var c_to_u_id: Int,
    var c_root_id: String? = null,
    var c_type: Int,
    var c_p_id: String? = null,
    val c_del: Int = 0,
    var u_nickname: String?,
    val authenticationType: MutableList<String>? = null,
    var u_avatar: String?,
    var address: String?,
    var c_content: String?,
    var display_time: String?,
    var like_num: Int = 0,
    var is_like: Int = 0,
    var comment_num: Int = 0,
    var to_u_avatar: String?,
    var to_u_nickname: String?,// 被回复人的昵称
    var children: ArrayList<CommentModel>?,
    var isShowMore: Boolean = false,
    var sectionIndex: Int = -1,//所有评论的position，除去回复的position
    var isOpen: Boolean = false,
    var moreNumber: Int = 0,
    var isMoreLoading: Boolean = false,
    override var isHeader: Boolean = false,
    var currentReplyPage: Int = 1,//游览更多回复时记住当前page
    var auth_show_type: Int = 0,
    var isDeleteReply: Boolean = false,
    var top:Boolean = false,
    val c_content_img_url: String? = null,
    val c_content_img_height: Int? = null,
    val c_content_img_width: Int? = null
) : SectionEntity, Serializable {
    /**
     * Passes 29 positional values, so the three image fields keep their null defaults. Only
     * c_content is set from the argument, with u_id as an empty string, sectionIndex -1 and
     * currentReplyPage 1. A parameter inserted before top would shift every later value.
     */
    constructor(c_content: String) : this(
        null,
        "",
        0,
        null,
        0,
        null,
        0,
        null,
        null,
        null,
        null,
        c_content,
        null,
        0,
        0,
        0,
        null,
        null,
        null,
        false,
        -1,
        false,
        0,
        false,
        false,
        1,
        0,
        false,
        false
    )
}
