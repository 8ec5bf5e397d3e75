/*
 * Wraps the online-status API call, sending the shared GlobalData.atSeriesId together with the
 * given id.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.utils.GlobalData

suspend fun onLineStatusApiCall(id: String): AppResult<Any?> = atMessageApiService().atSeriesOnLine(
    GlobalData.atSeriesId,
    id
)
