/*
 * Sends the follow request for the circle identified by uuid, wrapped in JoinCircleModel, and
 * returns the service's AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_main.net.communityApiService

internal class JoinCircleCall(private val uuid: String) {
    suspend fun invoke(): AppResult<Any> {
        return communityApiService().postFollowCircle(JoinCircleModel(uuid))
    }
}
