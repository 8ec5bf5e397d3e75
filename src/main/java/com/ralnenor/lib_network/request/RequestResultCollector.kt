/*
 * Unwraps the AppResult inside each emitted CacheResult and hands block either a success
 * ResultData or an error ResultData built from the result's code and message.
 */
package com.ralnenor.lib_network.request

import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_network.base.AppResult

import kotlinx.coroutines.flow.FlowCollector

import org.jaaksi.rxcache.model.CacheResult

class RequestResultCollector(val block: (Any) -> Unit) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each value must be a CacheResult whose data is an AppResult or null; any other type
        // throws ClassCastException here.
        val appResult = (value as CacheResult<*>).data as AppResult<*>?

        if (appResult != null && appResult.isResultSuccess()) {
            // isFromCache goes along so the caller can tell cached data from fresh data.
            block(ResultData.success(appResult.resultData, value.isFromCache))
        } else {
            // Null data or a failed result both end here; null data yields AppException(-100,
            // null).
            logError("simpleCacheRequest error code:${appResult?.resultCode ?: -100}, msg:${appResult?.resultMessage}")
            block.invoke(ResultData.error<Any>(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)))
        }
    }
}
