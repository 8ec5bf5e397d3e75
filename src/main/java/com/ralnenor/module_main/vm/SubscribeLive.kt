package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

/**
 * 订阅直播
 * @param liveId String
 * @param subscribe Boolean 为 true 时传 2，否则传 1
 * @return AppResult<Any>
 */
suspend fun subscribeLive(liveId: String, subscribe: Boolean): AppResult<Any> {
    // True sends 2 and false sends 1 to the service.
    return myApiService().subscribe(liveId, if (subscribe) 2 else 1)
}
