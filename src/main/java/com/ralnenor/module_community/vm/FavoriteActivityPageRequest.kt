/*
 * Fetches one page of the login user's favorite activities from the community API, using the view
 * model's own page size.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.ActivityPage
import com.ralnenor.module_main.net.communityApiService

suspend fun ActivityViewModel.requestFavoriteActivityPage(
    loginUserId: String,
    page: Int
): AppResult<ActivityPage> {

    return communityApiService().getMyFavoriteActivity(loginUserId, page, pageSize)
}
