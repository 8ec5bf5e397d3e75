/*
 * Receives channel-list results from a flow, whether from the cache or the network, and reduces
 * each one to a list for the onResult callback. A successful result is wrapped with its data and
 * cache origin before it is passed on. Anything else is logged, then delivered as an empty list
 * when the error result reports ERROR.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.ChannelItem
import kotlinx.coroutines.flow.FlowCollector
import org.jaaksi.rxcache.model.CacheResult

class ChannelInfoResultCollector(
    private val onResult: (data: List<ChannelItem>?) -> Unit
) :
    FlowCollector<CacheResult<AppResult<List<ChannelItem>>>> {

    override suspend fun emit(value: CacheResult<AppResult<List<ChannelItem>>>) {
        val data = value.data
        // A null payload counts as a failure, the same as an unsuccessful one.
        if (data?.isResultSuccess == true) {
            val resultData = ResultData.success(
                data = data.resultData,
                isCache = value.isFromCache
            )
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                onResult(resultData.data)
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                onResult(emptyList())
            }
        } else {
            "simpleCacheRequest error code:${data?.resultCode ?: -100}, msg:${data?.resultMessage}".logError()
            val resultData = ResultData.error<List<ChannelItem>>(
                error = AppException(
                    errCode = data?.resultCode ?: -100,
                    error = data?.resultMessage
                )
            )
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                onResult(resultData.data)
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                onResult(emptyList())
            }
        }
    }

}
