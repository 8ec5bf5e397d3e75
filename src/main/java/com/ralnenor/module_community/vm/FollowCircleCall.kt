/*
 * Wraps the follow-circle POST as a callable object: invoking it sends the stored circle id in a
 * JoinCircleModel and returns the result as received.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_main.net.communityApiService

class FollowCircleCall(
    private val circleId:String
) {

    suspend operator fun invoke():AppResult<Any>?{
        return communityApiService().postFollowCircle(
            JoinCircleModel(circleId)
        )
    }

}
