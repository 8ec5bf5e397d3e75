/*
 * Collects each cached or remote result from the cache request flow, wraps it as a success or an
 * error, and applies it to ShortVideoViewModel. Fresh network successes copy the scroll paging
 * fields into the model for the next page request, while cached successes leave them alone and
 * clear resultPageAdd after the list is handled. Failures reach onLoadError with the result's
 * code, or -100 when no result came back.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.HomeFeedModel
import kotlinx.coroutines.flow.FlowCollector
import org.jaaksi.rxcache.model.CacheResult
import com.ralnenor.lib_network.request.AppException

/**
 * 收集 RxCache 请求结果：更新 ShortVideoViewModel 的分页状态，并分发列表数据或错误
 */
internal class LoadResultCollector(
    private val model: ShortVideoViewModel,
    private val params: Array<out Any?>
) : FlowCollector<CacheResult<AppResult<HomeFeedModel>>> {
    override suspend fun emit(cr: CacheResult<AppResult<HomeFeedModel>>) {
        //CacheResult 的 data 是 AppResult，AppResult 的 resultData 才是 HomeFeedModel
        val cacheResultData = cr.data;
        // A result that is present and reports success keeps its isFromCache flag; a null result
        // or a failed one becomes an error.
        val appResult = if (cacheResultData != null && cacheResultData.isResultSuccess()) {
            //成功：包装数据，并标记是否来自缓存
            ResultData.success(cacheResultData.resultData, cr.isFromCache)
        } else {
            //失败：无结果时错误码为 -100
            logError("simpleCacheRequest error code:${cacheResultData?.resultCode ?: -100}, msg:${cacheResultData?.resultMessage}")
            ResultData.error(AppException(cacheResultData?.resultCode ?: -100, cacheResultData?.resultMessage))
        }
        when (appResult.requestStatus) {
            RequestStatus.SUCCESS -> {
                // Only fresh results update the paging state, so cached data never overwrites the
                // scroll values from the last network response.
                if (!appResult.isCache) {
                    model.from = appResult.data?.scroll?.from ?: "0"
                    model.start_position = appResult.data?.scroll?.start_position ?: "0"
                    model.normal_news_count = appResult.data?.scroll?.normal_news_count ?: "0"
                    model.version = appResult.data?.scroll?.version ?: ""
                }
                model.handleListData(appResult.data, *params)
                // Cleared only after handleListData runs, so that call still sees the earlier
                // value.
                if (appResult.isCache) {
                    model.resultPageAdd = false
                }
            }
            RequestStatus.ERROR ->
                model.onLoadError(appResult.error?.errCode, appResult.error?.errorMsg)
            else -> {
            }
        }
    }

}
