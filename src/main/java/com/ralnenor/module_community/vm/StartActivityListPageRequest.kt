/*
 * Fetches one page of activities for loginUserId through communityApiService().getMyMineActivity,
 * taking the page size from the ViewModel's pageSize.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.ActivityPage
import com.ralnenor.module_main.net.communityApiService

internal suspend fun startActivityListPageRequest(loginUserId: String, page: Int, viewModel: ActivityViewModel): AppResult<ActivityPage> {
    return communityApiService().getMyMineActivity(loginUserId, page, viewModel.pageSize)
}
