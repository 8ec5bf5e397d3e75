/*
 * Runs a collection request. A cache hit is reported and ends the call; otherwise start is
 * signalled, the API result is transformed, cached on IO and reported, and then complete follows.
 * Both notifyResult overloads end in the ResultData one, which calls back only for SUCCESS or
 * ERROR and passes key, not the data, as the result string.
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
 * Runs the "收藏" request described by [action] and reports each stage
 * (cache, start, result, complete) through [callback] together with [key].
 */
suspend fun postCollectionRequest(
    action: RequestAction<Any>,
    callback: (isSuccess: Boolean, result: String, errMsg: String?) -> Unit,
    key: String,
) {
    action.mLoadCache?.invoke()?.let {
        // The !! requires the cached LiveData to already hold a value; an empty one throws here.
        val liveData = MutableLiveData<Any?>(it.value!!.resultData)
        // The mapper is applied directly, so mapData.value holds the mapped cache value.
        val mapData = MutableLiveData(PostLikeMapper.apply(liveData.value))
        mapData.value?.let { value ->
            notifyResult(value, callback, key)
            // PostLikeMapper never returns null, so any cache hit ends the call here without a
            // network request.
            return
        }
    }

    notifyResult(ResultData.start(), callback, key)

    // Exceptions thrown while invoking the API are not propagated but converted through
    // ExceptionHandle into an ApiResponse.
    val apiService = kotlin.runCatching { ApiResponse.create(action.api?.invoke()) }
        .getOrElse {
            ApiResponse.create(ExceptionHandle.handleException(it))
        }
    val result = when (apiService) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            // With no transformer, transData is null, so the cache write is skipped.
            val transData = action.transformer?.invoke(apiService.body)
            action.mSaveCache?.let {
                if (transData == null) {
                    return@let
                }
                // The save suspends on the IO dispatcher, so the caller is notified only after the
                // cache write finishes.
                withContext(Dispatchers.IO) {
                    it(transData)
                }
            }
            notifyResult(transData, callback, key)
            transData
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiService.toString())
            val data = ResultData.error<Any?>(apiService.exception)
            notifyResult(data, callback, key)
            null
        }
    }

    // A complete event follows every network outcome, carrying the transformed resultData, or null
    // for empty and error responses.
    val data = ResultData.complete(result?.resultData)
    notifyResult(data, callback, key)
}

private fun notifyResult(
    result: AppResult<Any>?,
    callback: (isSuccess: Boolean, result: String, errMsg: String?) -> Unit,
    key: String,
) {
    // Code 0 becomes success, and -1 and 488888888 both map to AppException code -1. Anything else
    // uses resultCode, or -100 when it is missing; for example, a null result gives -100 with a
    // null message.
    val resultData = when {
        result?.code == 0 -> ResultData.success(result.resultData, false, result.msg)
        result?.code == -1 || result?.code == 488888888 -> ResultData.error(
            AppException(-1, result?.resultMessage)
        )
        else -> ResultData.error(
            AppException(result?.resultCode ?: -100, result?.resultMessage)
        )
    }

    notifyResult(resultData, callback, key)
}

private fun notifyResult(
    resultData: ResultData<Any?>,
    callback: (isSuccess: Boolean, result: String, errMsg: String?) -> Unit,
    key: String,
) {
    val requestStatus = resultData.requestStatus
    if (requestStatus == RequestStatus.SUCCESS)
        callback(true, key, null)
    else if (requestStatus == RequestStatus.ERROR)
        callback(false, key, resultData.error?.errorMsg)
}
