/*
 * Runs one sign-in request described by a RequestAction and reports each stage through two
 * callbacks. A non-null cached result is reported and ends the call; otherwise a start state is
 * reported, the api lambda runs, and a successful body is transformed, saved via mSaveCache on the
 * IO dispatcher, and judged by its code. Every stage uses one check: SUCCESS calls onSuccess with
 * the data, ERROR calls fail with the error message, any other status calls neither.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.utils.CollectionPointModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

typealias RequestSuccess = (Any?) -> Unit
typealias RequestError = (String) -> Unit

suspend fun signInRequest(action: RequestAction<Any?>, onSuccess: RequestSuccess, fail: RequestError) {
    // Message given to fail whenever an error carries no errorMsg of its own.
    val failMsg = "签到失败"
    //加载缓存
    action.mLoadCache?.invoke()?.apply {
        //转换
        Transformations.map(MutableLiveData(value!!.resultData)) { ResultData.success(it, true) }
            .value?.apply {
                if (requestStatus == RequestStatus.SUCCESS) onSuccess(data)
                else if (requestStatus == RequestStatus.ERROR) fail(error?.errorMsg ?: failMsg)
                // Returning here skips the start, request and complete stages entirely.
                return
            }
    }

    //开始
    ResultData.start<CollectionPointModel>().apply {
        if (requestStatus == RequestStatus.SUCCESS) onSuccess(data)
        else if (requestStatus == RequestStatus.ERROR) fail(error?.errorMsg ?: failMsg)
    }

    //执行请求
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        // Any exception from the api lambda becomes an error response, so failures reach fail
        // instead of propagating.
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    val bodyResult = when (apiResponse) {
        is ApiSuccessResponse -> {
            action.transformer?.invoke(apiResponse.body)
        }
        is ApiEmptyResponse -> {
            null
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            ResultData.error<CollectionPointModel>(apiResponse.exception).apply {
                if (requestStatus == RequestStatus.SUCCESS) onSuccess(data)
                else if (requestStatus == RequestStatus.ERROR) fail(error?.errorMsg ?: failMsg)
            }
            // The error is reported here; bodyResult stays null, so complete later receives null
            // data.
            null
        }
    }

    // Only a successful response is saved and checked; empty and error responses go straight to completion
    if (apiResponse is ApiSuccessResponse) {
        //保存缓存
        bodyResult?.apply {
            // Saving happens before the code is checked, so a body with an error code is still
            // cached.
            action.mSaveCache?.let { saveCache ->
                withContext(Dispatchers.IO) {
                    saveCache(this@apply)
                }
            }
        }

        //处理结果
        when (bodyResult?.code) {
            // Code 0 is the only success path; the message from the body is passed along.
            0 -> {
                ResultData.success(
                    bodyResult!!.resultData, false, bodyResult.msg
                ).apply {
                    if (requestStatus == RequestStatus.SUCCESS) onSuccess(data)
                    else if (requestStatus == RequestStatus.ERROR) fail(error?.errorMsg ?: failMsg)
                }
            }
            -1, 488888888 -> {
                ResultData.error<CollectionPointModel>(
                    AppException(
                        -1, bodyResult?.resultMessage
                    )
                ).apply {
                    if (requestStatus == RequestStatus.SUCCESS) onSuccess(data)
                    else if (requestStatus == RequestStatus.ERROR) fail(error?.errorMsg ?: failMsg)
                }
            }
            else -> {
                // A null bodyResult also lands here, since its code is null: it is reported with
                // code -100 and a null message.
                ResultData.error<CollectionPointModel>(
                    AppException(
                        bodyResult?.resultCode ?: -100, bodyResult?.resultMessage
                    )
                ).apply {
                    if (requestStatus == RequestStatus.SUCCESS) onSuccess(data)
                    else if (requestStatus == RequestStatus.ERROR) fail(error?.errorMsg ?: failMsg)
                }
            }
        }
    }

    //完成
    ResultData.complete(bodyResult?.resultData).apply {
        // Reached on every path except the cache return, including empty and error responses.
        if (requestStatus == RequestStatus.SUCCESS) onSuccess(data)
        else if (requestStatus == RequestStatus.ERROR) fail(error?.errorMsg ?: failMsg)
    }
}
