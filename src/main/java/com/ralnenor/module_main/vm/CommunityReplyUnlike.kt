/*
 * Asks the community API service to unlike the reply with this id.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

suspend fun communityReplyUnlike(replyId: String): AppResult<Any> {
    return communityApiService().unlikeReply(replyId)
}
