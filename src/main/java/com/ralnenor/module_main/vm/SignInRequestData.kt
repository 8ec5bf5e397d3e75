/*
 * Runs one request described by a RequestAction and reports the outcome through the onSuccess and
 * fail callbacks. Each step builds a ResultData and hands it to one local listener. When a cache
 * loader returns a value, that cached data is reported and the api is never called. Otherwise the
 * steps run in order: start, the api call, a success or error chosen by code, then complete.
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

suspend fun signInRequestData(
    action: RequestAction<Any?>,
    onSuccess: ((Any?) -> Unit),
    fail: ((String) -> Unit)
) {
    // Only SUCCESS reaches onSuccess and only ERROR reaches fail. An error without a message falls
    // back to a fixed text. Every other status is ignored.
    val dataListener: (ResultData<Any?>.() -> Unit) = {
        when {
            requestStatus == RequestStatus.SUCCESS -> {
                onSuccess(data)
            }
            requestStatus == RequestStatus.ERROR -> {
                fail(error?.errorMsg ?: "签到失败")
            }
            else -> {

            }
        }
    }
    val cacheLiveData = action.mLoadCache?.invoke()?.run {
        this
    }
    // A loader result is reported as a success flagged true, and the function returns before any
    // request is made.
    if (cacheLiveData != null) {
        val cachedData = cacheLiveData.value!!.resultData
        val cachedDataLiveData = MutableLiveData<Any?>(cachedData)
        // 缓存数据包装成成功结果
        val data: ResultData<Any?>? =
            cachedDataLiveData.value.let { ResultData.success<Any?>(it, true) }
        if (data != null) {
            data.dataListener()
            return
        }
    }
    // 首先就是请求开始
    ResultData.start<Any?>().dataListener()
    var response: ApiResponse<AppResult<Any?>>

    val result: AppResult<Any?>?
    try {
        // If the api lambda throws, ExceptionHandle turns the exception into a response, so the
        // dispatch below still runs.
        response = ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        response = ApiResponse.create(ExceptionHandle.handleException(e))
    }
    /**
     * 备注：这里是返回的结果一定是 AppResult 类型
     * 需要处理的操作
     *  根据不同的response 类型进行分发
     *  请求异常处理、网络异常处理、请求源数据处理
     */
    when (response) {
        is ApiEmptyResponse<*> -> {
            result = null
        }
        is ApiSuccessResponse<AppResult<Any?>> -> {
            // 这一步操作的是转换成功的结果数据
            result = action.transformer?.invoke(response.body)
            // The result is saved through mSaveCache on the IO dispatcher before any callback
            // runs, and only when the transformer returns non-null.
            result?.run {
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it.invoke(this@run)
                    }
                }
            }
            when {
                (result?.code == 0) -> {
                    // Code 0 is reported as a success flagged false, carrying resultData and msg.
                    ResultData.success(result.resultData, false, result.msg)
                        .dataListener()
                }
                (result?.code == -1) or (result?.code == 488888888) -> {
                    // Both of these codes are reported with error code -1. Any other code keeps
                    // resultCode, or -100 when result is null.
                    ResultData.error<Any?>(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    ).dataListener()
                }
                else -> {
                    ResultData.error<Any?>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    ).dataListener()
                }
            }
        }
        is ApiErrorResponse<AppResult<Any?>> -> {
            result = null
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception).dataListener()
        }
    }
    // Runs after every response type, carrying the transformed resultData or null.
    ResultData.complete(result?.resultData).dataListener()
}
