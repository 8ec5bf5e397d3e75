/*
 * Sends the like request for one live id through myApiService.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

suspend fun likeLiveApi(liveId : String): AppResult<Any> = myApiService().likeLive(liveId)
