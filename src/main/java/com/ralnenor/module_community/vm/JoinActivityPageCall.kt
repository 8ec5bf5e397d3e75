/*
 * Requests one page of activities joined by the given user, sized by the model's pageSize.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.module_main.net.communityApiService

internal suspend fun joinActivityPage(
    loginUserId: String,
    page: Int,
    model: ActivityViewModel
) =
    communityApiService()
        .getMyJoinActivity(
            loginUserId,
            page,
            model.pageSize,
        )
