package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.net.communityApiService

/**
 * @description: 获取帖子相关数据
 */

internal suspend fun ProduceCenterViewModel.loadPostsByMine(
    topicStatus: String,
    size: Int
): AppResult<AppListResult<PostEntity>> {
    // pageNumber is view-model state, so the caller must set the page before calling this.
    // The query always uses the signed-in user's id, so posts from other users can never be
    // fetched here.
    return communityApiService().getPostByMine(topicStatus, userInfo.u_id, pageNumber, size)
}
