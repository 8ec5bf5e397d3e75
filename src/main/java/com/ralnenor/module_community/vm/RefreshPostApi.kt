/*
 * Delegates a post refresh for one post ID to the community API service.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.module_main.net.communityApiService

internal suspend fun refreshPostApi(postId: String) =
    communityApiService()
        .refreshPost(
            postId = postId
        )
