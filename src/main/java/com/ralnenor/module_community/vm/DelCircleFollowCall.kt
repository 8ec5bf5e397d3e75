/*
 * Invoking it suspends on the community API's cancelFollowCircle for the stored uuid and returns
 * that AppResult.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

class DelCircleFollowCall(private val uuid:String) {

    suspend operator fun invoke(): AppResult<Any> = communityApiService().cancelFollowCircle(uuid)
}
