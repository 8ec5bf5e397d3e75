/*
 * Runs one like-post request through a RequestAction and reports its outcome to a callback with
 * the given action id. When the cache loader yields a result, it is mapped to a success ResultData
 * and reported, and the network is skipped. Otherwise the api response is sorted into empty,
 * success or error. A transformed body is saved to cache on the IO dispatcher, and the server code
 * then picks success or error.
 */
package com.ralnenor.module_main.vm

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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * Wraps any cached value, including null, as a success ResultData with the success flag true.
 */
private fun postLikeCacheMapper(cacheData: Any?): ResultData<Any?> {
    return ResultData.success(cacheData, success = true)
}

private suspend fun RequestAction<Any?>.postLikeRequestData(
        callback: (success: Boolean, actionId: Int, errorMsg: String?) -> Unit,
        actionId: Int
) {

    // Only SUCCESS and ERROR statuses reach the callback; every other status is dropped without a
    // call.
    fun ResultData<*>.report() {
        when (requestStatus) {
            RequestStatus.SUCCESS -> callback(true, actionId, null)
            RequestStatus.ERROR -> callback(false, actionId, error?.errorMsg)
            else -> {}
        }
    }

    //数据库有缓存数据时，直接返回缓存结果
    val cacheSource = mLoadCache?.invoke()
    if (cacheSource != null) {

        // The non-null assertion throws if the cache LiveData holds no value.
        val appResult = cacheSource.value!!.resultData
        val sourceCache = MutableLiveData(appResult)
        // The mapped value is read directly; if it is null, control falls through to the network
        // request.
        val resultData = Transformations.map(sourceCache) { postLikeCacheMapper(it) }.value
        if (resultData != null) {
            resultData.report()
            return
        }
    }

    val responseStart = ResultData.start<Nothing>()
    responseStart.report()

    var appResult: AppResult<Any?>? = null
    val response = try {
        ApiResponse.create(api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse ->
            //服务器没有返回数据时不做出错处理
            appResult = null
        is ApiSuccessResponse -> {
            // Unchecked cast; appResult stays null when no transformer is set.
            appResult = transformer?.invoke(response.body) as AppResult<Any?>?
            if (appResult != null) {
                val saveCache = mSaveCache
                if (saveCache != null) {
                    val appResult1 = appResult
                    // The cache write is awaited on Dispatchers.IO before any code branch reports.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(appResult1)
                    }
                }
            }
            when (appResult?.code) {
                //服务器接口状态约定
                0 -> {
                    // Code 0 is reported as success, but with the success flag false and the
                    // server message.
                    ResultData.success<Any?>(
                            appResult.resultData,
                            success = false,
                            msg = appResult.msg
                    ).report()
                }
                -1, 488888888 -> {
                    //这两种状态统一按 -1 错误码上报
                    ResultData.error<Any?>(
                            AppException(
                                    -1, appResult?.resultMessage
                            )
                    ).report()
                }
                else -> {
                    // Any other code falls here, including a null appResult: with no result the
                    // exception becomes AppException(-100, null).
                    ResultData.error<Any?>(
                            AppException(
                                    appResult?.resultCode ?: -100, appResult?.resultMessage
                            )
                    ).report()

                }
            }

        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            appResult = null
            ResultData.error<Any?>(response.exception).report()
        }
    }
    // Runs after every network outcome, carrying null data for empty and error responses.
    ResultData.complete(appResult?.resultData).report()
}
