/*
 * Suspending call that forwards a circle id and user id to the community API's deleteSetManager
 * endpoint.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

internal suspend fun deleteSetManagerCall(circleId: String, userId: String): AppResult<Any> {
    return communityApiService().deleteSetManager(circleId, userId)
}
