/*
 * Forwards a comment id to the community API service's delete call and returns its AppResult.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

suspend fun delCommentApi(commentId: String): AppResult<Any> {
    return communityApiService().delComment(commentId)
}
