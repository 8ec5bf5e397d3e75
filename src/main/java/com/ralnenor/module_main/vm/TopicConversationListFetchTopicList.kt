/*
 * Fetches one page of a topic list, either the community post list when isPost is true or the
 * detail list otherwise. The topic is keyed by params[1], which must be a String, and uses the
 * view model's page number and size.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.module_main.net.swApiService

/**
 * 帖子请求话题帖子列表，否则请求话题详情列表
 */
internal suspend fun TopicConversationListViewModel.fetchTopicList(
    isPost: Boolean,
    params: Array<Any?>
) = if (isPost)
    communityApiService().getTopicPostList(
        params[1] as String,
        pageNumber, pageSize
    )
else
    swApiService().getTopicDetailList(
        params[1] as String,
        pageNumber, pageSize
    )
