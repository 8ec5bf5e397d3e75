/*
 * Forwards the circle id to the community service's cancelFollowCircle and returns its result
 * unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

internal suspend fun cancelFollowCircleRequest(circleId: String): AppResult<Any?> {
    return communityApiService().cancelFollowCircle(circleId)
}
