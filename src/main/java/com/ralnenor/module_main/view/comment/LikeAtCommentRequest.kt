package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.commentApiService

/**
 * 点赞
 */
internal suspend fun likeAtCommentRequest(params: Map<String, Any>): AppResult<Any?> = commentApiService().likeAtComment(params)
