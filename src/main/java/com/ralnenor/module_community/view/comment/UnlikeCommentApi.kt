/*
 * Sends an unlike for the given comment id through the community API service.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

suspend fun unlikeCommentApi(
    commentId: String,
): AppResult<Any> = communityApiService().unLikeComment(commentId)
