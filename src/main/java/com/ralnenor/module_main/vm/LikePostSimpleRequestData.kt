/*
 * Runs a like request described by a RequestAction and turns each stage into either the onSuccess
 * callback or a long toast. The action supplies the api call, an optional transformer for the
 * response body, and optional cache load and save lambdas. When a cached value is present, it
 * alone decides the outcome and no request is made. Otherwise the start state, the API response
 * and the complete state are each checked, in that order.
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

/**
 * 点赞：简单的请求数据
 */
suspend fun likePostSimpleRequestData(
    action: RequestAction<Any>,
    onSuccess: () -> Unit
) {
    // Loading the cache is optional; with no mLoadCache both values stay null and the request path
    // runs.
    val originSourceCache = action.mLoadCache?.invoke()
    val cacheSource = originSourceCache?.let {
        // The loaded LiveData must already hold a value, since !! throws otherwise; its resultData
        // is rewrapped as a success with the flag true.
        Transformations.map(MutableLiveData(it.value!!.resultData)) { data -> ResultData.success(data, true) }
    }

    // 有缓存数据时只处理缓存，不再发起请求
    if (cacheSource?.value != null) {
        // A cached success runs onSuccess and a cached error shows its message; the return below
        // skips the network call in both cases.
        if (cacheSource.value!!.requestStatus == RequestStatus.SUCCESS) {
            onSuccess()
        } else if (cacheSource.value!!.requestStatus == RequestStatus.ERROR){
            ToastUtils.showLong(cacheSource.value!!.error?.errorMsg)
        }
        return
    }

    // The start state goes through the same status check as every later stage.
    val startResultDataLiveData = ResultData.start<Any>()
    if (startResultDataLiveData.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (startResultDataLiveData.requestStatus == RequestStatus.ERROR){
        ToastUtils.showLong(startResultDataLiveData.error?.errorMsg)
    }


    // Any throwable from the api call is turned into a response by ExceptionHandle, so failures
    // reach the when below instead of escaping this function.
    val response: ApiResponse<AppResult<Any>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }


    // result is non-null only for a success response whose transformer exists and returns a value.
    var result: AppResult<Any?>? = if (response is ApiSuccessResponse){
        val transformed = action.transformer?.invoke(response.body)
        if (transformed != null) {
            // Only a non-null transformed result is saved, and the save runs on the IO dispatcher
            // rather than the calling one.
            action.mSaveCache?.let {
                withContext(Dispatchers.IO){
                    it.invoke(transformed)
                }
            }
        }
        transformed
    }
    else null

    when (response) {
        is ApiEmptyResponse -> Unit
        is ApiSuccessResponse -> {
            // A null result has no code and falls to the else branch, where resultCode is also
            // null, so the error code becomes -100.
            when (result?.code) {
                0 -> {
                    val resultData =  ResultData.success(result!!.resultData, false, result.msg)
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess()
                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
                -1, 488888888 -> {
                    // Codes -1 and 488888888 both become an error with code -1 and the server's
                    // resultMessage.
                    val resultData = ResultData.error<Any?>(AppException(-1, result?.resultMessage))
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess()
                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
                else -> {
                    val resultData =  ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess()
                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // Error responses are logged before their exception goes through the status check.
            L.e("出错数据", response.toString())
            val resultData = ResultData.error<Any?>(response.exception)
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                RequestStatus.ERROR -> {
                    ToastUtils.showLong(resultData.error?.errorMsg)
                }
                else -> {}
            }
        }
    }

    // The complete stage runs after every request that was not answered from cache, carrying the
    // result data, or null when there was no result.
    val completeResultData = ResultData.complete(result?.resultData)
    when (completeResultData.requestStatus) {
        RequestStatus.SUCCESS -> onSuccess()
        RequestStatus.ERROR -> {
            ToastUtils.showLong(completeResultData.error?.errorMsg)
        }
        else -> {}
    }
}
