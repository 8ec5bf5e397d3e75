package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

/**
 * 关注圈子Api
 * @param uuid String
 * @param follow Boolean
 * @return AppResult<Any>
 */
suspend fun followCircleApi(uuid: String, follow: Boolean):AppResult<Any> {
    // The follow flag is passed through to the service as given, so the same call either follows
    // or unfollows depending on its value.
    return myApiService().followCircle(uuid, follow)
}
