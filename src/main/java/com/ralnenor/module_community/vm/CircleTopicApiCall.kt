/*
 * Fetches one page of a circle's topics by calling getCircleTopic with circleId and the view
 * model's current pageNumber and pageSize, read fresh on every invoke.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_main.net.communityApiService

class CircleTopicApiCall(
    private val circleId: String,
    private val viewModel: CommunityDetailListViewModel
) : suspend () -> AppResult<AppListResult<SubjectEntity>> {
    override suspend fun invoke(): AppResult<AppListResult<SubjectEntity>> {
      return communityApiService().getCircleTopic(
            circleId,
            viewModel.pageNumber,
            viewModel.pageSize
        )
    }
}
