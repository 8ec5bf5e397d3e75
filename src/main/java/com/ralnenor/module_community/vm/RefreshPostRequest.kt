/*
 * Runs one post refresh for a list view model and feeds any successful entity to onSuccess. The
 * cache hook is tried first. On a hit the call returns early. Otherwise the API call's outcome is
 * wrapped in an ApiResponse and mapped to a ResultData, and a transformed result is saved through
 * mSaveCache. Each stage's ResultData (start, response, complete) is checked for SUCCESS before
 * its data reaches onSuccess, so the callback may run at more than one stage.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_community.net.entiy.CommunityPostCntEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun CommunityBaseListViewModel<*>.refreshPostRequest(
    action: RequestAction<CommunityPostCntEntity>,
    onSuccess: (CommunityPostCntEntity) -> Unit
) {
    // 加载缓存
    action.mLoadCache?.invoke()?.let {
        // The !! throws if the cache hook returns a holder whose value is null.
        val data = it.value!!.resultData
        val map = MutableLiveData(ResultData.success(data, true))
        // The cached result is set on the LiveData at once, so a cache hit ends here without a
        // network request.
        if (map.value != null) { // 直接结束了
            val cacheValue = map.value!!
            if (cacheValue.requestStatus == RequestStatus.SUCCESS) {
                cacheValue.data?.let(onSuccess)
            }
            return
        }
    }

    val resultData = ResultData.start<CommunityPostCntEntity?>()
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        resultData.data?.let(onSuccess)
    }
    // 请求网络
    val apiResponse = runCatching {
        // Exceptions thrown by the API lambda do not propagate; they go through ExceptionHandle
        // into ApiResponse.create instead.
        ApiResponse.create(action.api?.invoke())
    }.getOrElse {
        ApiResponse.create(ExceptionHandle.handleException(it))
    }

    // Stays null for empty and error responses, so the complete stage then gets null data.
    var resultRaw: AppResult<CommunityPostCntEntity>? = null
    when (apiResponse) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // With no transformer, resultRaw is null. No cache save happens, and the check below
            // yields an error: code is null, which is not 0, so the error code falls back to -100.
            resultRaw = action.transformer?.invoke(apiResponse.body)
            resultRaw?.let {
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache(it)
                    }
                }
            }
            // Any non-zero or missing code is an error. For example, code 5 becomes
            // AppException(resultCode, message), or -100 if resultCode is null.
            val resultData = if (resultRaw?.code != 0) {
                val message = resultRaw?.resultMessage
                // -1 and 488888888 are both reported with code -1
                if (resultRaw?.code == -1 || resultRaw?.code == 488888888) {
                    ResultData.error(AppException(-1, message))
                } else {
                    ResultData.error(
                        AppException(
                            resultRaw?.resultCode ?: -100, message
                        )
                    )
                }
            } else {
                // Reached only when code equals 0, which requires resultRaw to be non-null, so
                // these !! cannot throw.
                ResultData.success(
                    resultRaw!!.resultData,
                    false,
                    resultRaw!!.msg
                )
            }

            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let(onSuccess)
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", "$apiResponse")
            val resultData = ResultData.error<CommunityPostCntEntity>(apiResponse.exception)
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let(onSuccess)
            }
        }
    }
    // Runs after every response branch, but not after an early cache return.
    val completeData = ResultData.complete(resultRaw?.resultData)
    if (completeData.requestStatus == RequestStatus.SUCCESS) {
        completeData.data?.let(onSuccess)
    }
}
