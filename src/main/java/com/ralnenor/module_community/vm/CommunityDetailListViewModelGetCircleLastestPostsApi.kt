/*
 * Fetches one page of a circle's latest posts through the community API service, using the view
 * model's current pageNumber and pageSize for paging.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_main.net.communityApiService

suspend fun CommunityDetailListViewModel.CommunityDetailListViewModelGetCircleLastestPostsApi(
    circleId: String
): AppResult<AppListResult<PostEntity>> {
    return communityApiService().getCircleLastestPosts(circleId, pageNumber, pageSize)
}
