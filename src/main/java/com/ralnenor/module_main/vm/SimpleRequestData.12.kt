/*
 * Runs one request described by a RequestAction and reports only through onSuccess, discarding the
 * ResultData objects it builds. Control goes through a cache check, a start state, the api call
 * with exceptions mapped to an error response, transformation and cache saving, a code-based
 * success or error state, and a final complete state. After each state, onSuccess fires only when
 * that state's status is SUCCESS.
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
 * 方便调用接口请求，不关心已转码数据及状态
 *
 * @param action RequestAction
 * @param onSuccess Function0<Unit> 通知已成功
 */

suspend fun simpleRequestData(action: RequestAction<Any?>, onSuccess: () -> Unit) {
    // 有缓存时只使用缓存结果
    action.mLoadCache?.invoke()?.apply {
        // The receiver's value is asserted non-null here, so a cached object with a null value
        // throws instead of falling through to the network.
        val liveData = MutableLiveData(value!!.resultData)
        val start = Transformations.map(liveData) {
            ResultData.success(it, true)
        }.value

        // Only a non-null mapped value ends the function early, skipping the api call; otherwise
        // execution continues to the request below.
        start?.apply {
            if (requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            }
            return
        }
    }
    ResultData.start<Any>().also {
        if (it.requestStatus == RequestStatus.SUCCESS) {
            onSuccess()
        }
    }

    // Any Throwable from invoking the api is converted by ExceptionHandle and wrapped as a
    // response, so the when below handles failures too.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) { // 捕获异常
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    val transformedData: AppResult<*>? = when (response) {
        is ApiSuccessResponse -> {
            response.body.let { source ->
                val transformed = action.transformer?.invoke(source) //数据转换
                transformed?.let { result ->
                    action.mSaveCache?.apply {
                        withContext(Dispatchers.IO) {
                            invoke(result)
                        }
                    }
                }  //保存缓存
                // A null transformed result has a null code and lands in the else branch with
                // error code -100. For example, code 5 with resultCode 5 gives AppException(5,
                // message).
                when (transformed?.code) {
                    0 -> {
                        ResultData.success(transformed.resultData, false, transformed.msg).also {
                            if (it.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            }
                        }
                    }
                    -1, 488888888 -> {
                        // Both listed codes are reported as code -1 with the result's message.
                        ResultData.error<Any?>(AppException(-1, transformed?.resultMessage)).also {
                            if (it.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            }
                        }
                    }
                    else -> {   //非0,非-1的错误
                        ResultData.error<Any?>(AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)).also {
                            if (it.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            }
                        }
                    }
                }
                // The transformed result, whatever its code, becomes the branch value that feeds
                // the final complete state.
                transformed
            }
        }
        is ApiErrorResponse -> {
            // Logs the whole error response before turning its exception into an error state.
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception).also {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                }
            }
            // An error carries no data, so complete below receives null.
            null
        }
        is ApiEmptyResponse -> {
            // An empty response also leaves complete with null data.
            null
        }
    }
    // Reached after every response kind, this carries the transformed resultData when there is
    // one, else null.
    ResultData.complete(transformedData?.resultData).also {
        if (it.requestStatus == RequestStatus.SUCCESS) {
            onSuccess()
        }
    }
}
