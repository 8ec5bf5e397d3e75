package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.communityApiService

/**
 * desc   : 取消点赞帖子
 */
internal suspend fun delLikePostRequest(postId: String) = communityApiService().
        delLikePost(postId)
