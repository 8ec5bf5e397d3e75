/*
 * Runs one request described by a RequestAction and reports it through ResultData's start,
 * success, error and complete calls. A non-null cached value from mLoadCache can end the function
 * before any network call. Otherwise api is invoked, wrapped as an ApiResponse and branched on
 * empty, success or error. A success body passes through transformer, may be saved with
 * mSaveCache, and its code then picks success or error before complete.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend fun postFollowRequest(action: RequestAction<Any?>) {
    action.mLoadCache?.let {
        val cacheLiveData = it()
        if (cacheLiveData?.value != null) {
            // The value was checked above, so the !! holds here.
            Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) { data ->
                ResultData.success(data, true)
            }.value?.let { data ->
                return
            }
        }
    }
    ResultData.start<Any?>()
    // A Throwable from api is passed to ExceptionHandle and wrapped the same way, so the function
    // does not rethrow it.
    val response: ApiResponse<AppResult<Any?>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    val result = when (response) {
        is ApiEmptyResponse -> {
            ResultData.complete(null)
            return
        }
        is ApiSuccessResponse -> {
            val data = action.transformer?.invoke(response.body)
            // The cache write runs only when transformer exists and returns non-null, and it
            // finishes on Dispatchers.IO before the code check.
            data?.let { resultData ->
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it.invoke(resultData)
                    }
                }
            }
            data
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception)
            ResultData.complete(null)
            return
        }
    }

    // Code 0 emits success with msg, and -1 and 488888888 both give AppException(-1,
    // resultMessage). Any other code, including a null result, uses resultCode, so a null result
    // gives AppException(-100, null).
    when (result?.code) {
        0 -> ResultData.success(result.resultData, false, result.msg)
        -1, 488888888 -> ResultData.error(AppException(-1, result?.resultMessage))
        else -> ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
    }
    ResultData.complete(result?.resultData)
}
