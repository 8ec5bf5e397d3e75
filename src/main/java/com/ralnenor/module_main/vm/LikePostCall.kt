/*
 * Sends a like for one post id to the community API, wrapped in an UpBodyEntity body.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

internal suspend fun likePostCall(postId: String): AppResult<Any> {
    return communityApiService().likePost(UpBodyEntity(postId))
}
