/*
 * Sends a like for one post: invoking an instance suspends while the community API's likePost
 * receives postId wrapped in UpBodyEntity, and returns its AppResult.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

class LikePostApi(
    private val postId: String
) {
    suspend operator fun invoke(): AppResult<Any> {
        with(communityApiService()) {
            return likePost(UpBodyEntity(postId))
        }
    }
}
