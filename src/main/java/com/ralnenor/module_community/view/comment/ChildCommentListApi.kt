/*
 * Fetches the replies under one comment of a topic from the community API service and returns its
 * result wrapper unchanged.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import com.ralnenor.module_main.net.communityApiService

suspend fun childCommentListApi(topicId: String, commentId: String): AppResult<List<CommunityCommentEntity>> {
    return communityApiService().getChildCommentList(topicId, commentId)
}
