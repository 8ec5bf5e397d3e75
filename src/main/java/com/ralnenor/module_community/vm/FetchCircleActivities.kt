/*
 * Fetches one page of a circle's activities through the community API, with the page number and
 * size taken from the view model's current paging fields.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_main.net.communityApiService

suspend inline fun CommunityDetailListViewModel.fetchCircleActivities(circleId: String): AppResult<AppListResult<PostActivityDetailEntity>> {
    return communityApiService().getCircleActivities(circleId, pageNumber, pageSize)
}
