/*
 * Unlikes the reply with the given id through the community API service and returns its result.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

suspend fun unlikeReplyCall(replyId: String): AppResult<Any> {
    return communityApiService().unlikeReply(replyId)
}
