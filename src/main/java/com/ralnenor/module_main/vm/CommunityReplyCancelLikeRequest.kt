/*
 * Runs one request described by a RequestAction and reacts to each state it passes through. A
 * SUCCESS status calls onSuccess, and an ERROR status shows a long toast with the error message.
 * If the cache loader returns data and the mapped cache holds a value, that value is handled and
 * the function returns. Otherwise it checks a start state and calls the api lambda. It then
 * transforms and saves the body, turns the code into a success or error result, and finally checks
 * a complete state.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.ToastUtils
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

suspend fun communityReplyCancelLikeRequest(
    action: RequestAction<Any?>,
    onSuccess: () -> Unit
) {
    // mLoadCache is optional, so the cache branch is entered only when it is set and returns
    // non-null.
    val cacheData = action.mLoadCache?.invoke()
    if (cacheData != null) {
        val data = cacheData.value!!.resultData
        // Cached data is marked as success with the second argument true, as
        // CommunityReplyLikeMapper does.
        val cache = Transformations.map(MutableLiveData(data)) { ResultData.success(it, true) }
        if (cache.value != null) {
            val d = cache.value
            if (d?.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (d?.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(d.error?.errorMsg)
            }
            // Once a cached value is handled, no api call or complete-state check follows.
            return
        }
    }

    // The start state gets the same status dispatch as every later result.
    val dfLoading = ResultData.start<Any?>()
    if (dfLoading.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (dfLoading.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong(dfLoading.error?.errorMsg)
    }

    // Anything thrown while calling the api or wrapping its result is turned into a response from
    // ExceptionHandle's output, so the when below still receives an ApiResponse.
    val response: ApiResponse<AppResult<Any?>> =
        try {
            ApiResponse.create(action.api?.invoke())
        } catch (t: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(t))
        }
    // This stays null for empty and error responses, so the complete state then carries null data.
    var dataTransform: AppResult<Any?>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {

            // transformer is optional. When it is absent, dataTransform is null and the final else
            // branch builds an error with code -100.
            dataTransform = action.transformer?.invoke(response.body)

            if (dataTransform != null) {
                val result = dataTransform
                // Every non-null transformed result is saved on Dispatchers.IO before its code is
                // checked, so results with error codes are saved too.
                action.mSaveCache?.let { save ->
                    withContext(Dispatchers.IO) { save(result) }
                }
            }

            if (dataTransform?.code == 0) {
                val data = ResultData.success(dataTransform.resultData, false, dataTransform.msg)
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    ToastUtils.showLong(data.error?.errorMsg)
                }
            } else if (dataTransform?.code == -1 || dataTransform?.code == 488888888) {
                val data = ResultData.error<Any?>(
                    AppException(
                        -1,
                        dataTransform?.resultMessage
                    )
                )
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    ToastUtils.showLong(data.error?.errorMsg)
                }
            } else {
                val data = ResultData.error<Any?>(AppException(dataTransform?.resultCode ?: -100, dataTransform?.resultMessage))
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    ToastUtils.showLong(data.error?.errorMsg)
                }
            }
        }
        is ApiErrorResponse -> {
            // The raw response is logged before its exception becomes the error result.
            L.e("出错数据", response.toString())
            val data = ResultData.error<Any?>(response.exception)
            if (data.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (data.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(data.error?.errorMsg)
            }
        }
    }

    // This runs after every response branch, including errors and empty responses.
    val dfComplete = ResultData.complete(dataTransform?.resultData)
    if (dfComplete.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (dfComplete.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong(dfComplete.error?.errorMsg)
    }
}
