/*
 * Wraps one call to the community activity-list endpoint, with the circle id, login user id and
 * page fixed at construction, so the call can be awaited later as a single suspend invoke().
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.ActivityPage
import com.ralnenor.module_main.net.communityApiService

/**
 * A login user id holding the literal text "null" is treated the same as a missing one.
 */
internal class AllActivityListApiCall(
    private val circleId: String?,
    private val loginUserId: String?,
    private val page: Int
) {

    // Missing ids are sent as "undefined"; page size is fixed at 10
    suspend operator fun invoke():AppResult<ActivityPage> =
        communityApiService().getALLActivityListData(
            if (circleId.isNullOrEmpty()) "undefined" else circleId,
            if (loginUserId.isNullOrEmpty() || loginUserId == "null") "undefined" else loginUserId,
            page,
            10
        )
}
