package com.ralnenor.module_community.net.entiy

import com.ralnenor.module_community.view.comment.CommunityCommentModel

import java.io.Serializable

/** 提交评论的返回item */
data class CommunitySubmitCommentModel(
    var commentId: String,
    var model: CommunityCommentModel
) : Serializable
