/*
 * Wraps the uuids string in a callable object; invoking it suspends on the community service's
 * getCircleFollows call and returns that AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.CircleFollowEntity
import com.ralnenor.module_main.net.communityApiService

internal class CircleFollowsApiCall(private val uuids: String) {
    suspend operator fun invoke(): AppResult<List<CircleFollowEntity>> {
        return communityApiService().getCircleFollows(uuids)

    }
}
