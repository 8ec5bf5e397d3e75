/*
 * Forwards the given body to the community service's likeReply call and returns its result
 * unchanged.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

internal suspend fun likeReplyApiCall(bodyEntity: UpBodyEntity): AppResult<Any> {
    return communityApiService().likeReply(bodyEntity)
}
