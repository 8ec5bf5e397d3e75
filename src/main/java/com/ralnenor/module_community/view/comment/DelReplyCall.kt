/*
 * Deletes a reply by its id through the community API service and returns the AppResult as it
 * comes.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

suspend fun delReplyCall(replyId: String): AppResult<Any?> {

    return communityApiService().delReply(replyId)
}
