/*
 * Keeps a fixed parameter map and, when fetch is called from a coroutine, passes it to the comment
 * API service's getCommentList, returning that result unchanged.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.net.commentApiService

/**
 * 获取评论列表
 */
internal class CommentListFetch(private val params: Map<String, Any>) {
    suspend fun fetch(): AppResult<AppListResult<AtCommentModel>> {
        return commentApiService().getCommentList(params)
    }
}
