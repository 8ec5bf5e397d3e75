/*
 * Helpers for the channel-list flow: one runs a request block and emits its result to the
 * collector, the other turns a thrown error into a callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.ChannelItem
import kotlinx.coroutines.flow.FlowCollector
import org.jaaksi.rxcache.exception.NoCacheException

internal suspend fun FlowCollector<AppResult<List<ChannelItem>>>.emitSimpleRequest(dsl: suspend () -> AppResult<List<ChannelItem>>) {
    emit(dsl())
}

internal suspend fun handleChannelInfoError(
    e: Throwable,
    onResult: (List<ChannelItem>?) -> Unit
) {
    // A missing cache entry is not reported, so onResult is not called at all.
    if (e is NoCacheException) return
    e.printStackTrace()
    val result = ResultData.error<List<ChannelItem>>(
        error = AppException(
            errCode = 0,
            error = e.message
        )
    )
    // If the built error result reports ERROR, the caller gets an empty list rather than null.
    if (result.requestStatus == RequestStatus.SUCCESS) {
        onResult(result.data)
    } else if (result.requestStatus == RequestStatus.ERROR) {
        onResult(emptyList())
    }
}
