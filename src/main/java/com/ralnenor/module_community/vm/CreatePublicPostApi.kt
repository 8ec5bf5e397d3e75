/*
 * Sends the given post model to the community API service's createPost call inside a coroutine and
 * returns its AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.PublicPostNewModel
import com.ralnenor.module_main.net.communityApiService

/**
 * 发布帖子
 *
 * @param publicPostModel
 */
 internal suspend fun createPublicPostApi(publicPostModel: PublicPostNewModel): AppResult<Any> {
    return communityApiService().createPost(publicPostModel)
}
