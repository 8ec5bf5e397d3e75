/*
 * Asks the community API service to delete the like on the given post.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

/**
 * 删除点赞
 */
 suspend fun cancelLikePostApi(postId: String): AppResult<Any?> {
    return communityApiService().delLikePost(postId)
}
