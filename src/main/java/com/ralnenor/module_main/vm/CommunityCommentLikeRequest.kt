/*
 * Sends a like request for a comment using the given body entity and returns the API result as is.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

suspend fun communityCommentLikeRequest(bodyEntity: UpBodyEntity): AppResult<Any> {
    return communityApiService().likeComment(bodyEntity)
}
