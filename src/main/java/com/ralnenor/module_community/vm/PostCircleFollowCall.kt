/*
 * Sends a follow request for the circle with this uuid through the community API and returns the
 * reply cast to AppResult<Any?>.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_main.net.communityApiService

//关注
class PostCircleFollowCall(private val uuid:String) {
    suspend operator fun invoke(): AppResult<Any?> {
        return communityApiService().postFollowCircle(JoinCircleModel(uuid)) as AppResult<Any?>
    }

}
