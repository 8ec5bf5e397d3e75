/*
 * Calls getAtCommentLikeNum on myApiService with bizType and bizId and returns its AppResult,
 * suspending the calling coroutine.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtDetailCommentLikeNumModel
import com.ralnenor.module_main.net.myApiService

internal suspend fun fetchCommentLikeNum(
    bizType: String,
    bizId: String
): AppResult<AtDetailCommentLikeNumModel> {
    return myApiService().getAtCommentLikeNum(
        bizType,
        bizId
    )
}
