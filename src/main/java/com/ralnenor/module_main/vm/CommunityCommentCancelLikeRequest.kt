/*
 * Sends an unlike request for one comment id and returns the result unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

suspend fun communityCommentCancelLikeRequest(commentId: String): AppResult<Any> {
    return communityApiService().unLikeComment(commentId)
}
