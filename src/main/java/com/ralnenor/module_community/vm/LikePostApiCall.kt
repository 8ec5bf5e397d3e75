/*
 * Sends a like for the stored post ID by wrapping it in an UpBodyEntity and returning the
 * community service's AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

class LikePostApiCall(private val postId: String) {
    suspend fun invoke(): AppResult<Any> {
        return communityApiService().likePost(UpBodyEntity(postId))

    }
}
