/*
 * Suspend extension that sends this body to the community API's reply-like endpoint.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

internal suspend fun UpBodyEntity.communityReplyLike() =
        communityApiService().likeReply(this)
