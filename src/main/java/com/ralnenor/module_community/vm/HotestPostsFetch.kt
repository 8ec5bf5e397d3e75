/*
 * Fetches one page of a circle's hottest posts from the community API, using the view model's
 * current page number and page size.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_main.net.communityApiService

internal suspend inline fun CommunityDetailListViewModel.fetchHotestPosts(circleId: String): AppResult<AppListResult<PostEntity>> {
    return communityApiService().getCircleHotestPosts(circleId, pageNumber, pageSize)
}
