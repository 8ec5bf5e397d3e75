/*
 * Binds a live id to a deferred suspend call that fetches that live's watch count and status from
 * myApiService.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.WatchNumAndLiveStatusEntity
import com.ralnenor.module_main.net.myApiService

val WatchNumAndLiveStatusApi: (String) -> suspend () -> AppResult<WatchNumAndLiveStatusEntity> = { liveId ->
    suspend { myApiService().getWatchNumAndLiveStatus(liveId) }
}
