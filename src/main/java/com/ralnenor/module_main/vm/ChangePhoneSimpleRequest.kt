/*
 * Runs a phone-change request described by a RequestAction and reports the outcome only through
 * the onSuccess and onError callbacks. A cached result, if the action supplies a loader, is
 * checked first and can end the call before the network is used. Otherwise the api lambda runs,
 * and its response goes through transformer, is optionally saved with mSaveCache, and is then
 * sorted by its code. Each stage wraps its state in a ResultData and dispatches on requestStatus,
 * falling back to a fixed message when the error has none. The callbacks are crossinline, so they
 * are inlined but cannot return from the caller.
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend inline fun changePhoneSimpleRequest(
    requestAction: RequestAction<Any?>,
    crossinline onSuccess: () -> Unit,
    crossinline onError: (msg: String) -> Unit
) {
    // 如果有缓存，先取缓存中的数据，回调到页面
    val cacheLiveData = requestAction.mLoadCache?.invoke()

    if (cacheLiveData != null) {
        // The !! requires the cache LiveData to already hold a value; only its resultData is
        // rewrapped as a success marked with true.
        val cache = cacheLiveData.value!!.resultData
        val data = MutableLiveData(cache)
        val cacheResult = Transformations.map(data) { ResultData.success(it, true) }
        if (cacheResult.value != null) {
            when (cacheResult.value!!.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke()
                }
                RequestStatus.ERROR -> {
                    val errorMsg = cacheResult.value!!.error?.errorMsg ?: "新手机号绑定失败"
                    onError.invoke(errorMsg)
                }

                else -> {}
            }
            // When the mapped cache value is present, the request is skipped entirely.
            return
        }
    }
    // 开始请求
    val requestStart = ResultData.start<Any>()

    // The start-stage status is dispatched before the API call, so a callback can fire here before
    // any response exists.
    when (requestStart.requestStatus) {
        RequestStatus.SUCCESS -> {
            onSuccess.invoke()
        }
        RequestStatus.ERROR -> {
            val errorMsg = requestStart.error?.errorMsg ?: "新手机号绑定失败"
            onError.invoke(errorMsg)
        }
        else -> {}
    }

    // Any Throwable from the api call is turned by ExceptionHandle into an error response instead
    // of escaping to the caller.
    val response = try {
        ApiResponse.create(requestAction.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    val data = when (response) {
        is ApiSuccessResponse -> {
            val data = requestAction.transformer?.invoke(response.body)
            // 如果设置了，则手动缓存
            if (data == null) {
                data
            } else {
                val saveCache = requestAction.mSaveCache
                if (saveCache == null) {
                    data
                } else {
                    // The save suspends on the IO dispatcher and finishes before the code is
                    // inspected, so the cache is written even when the code means failure.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(data!!)
                    }
                    data
                }
            }
            // A null data (no transformer or a null transform) fails both code checks and falls
            // into the last branch with code -100.
            if (data?.code == 0) {
                // code == 0，请求成功
                val showDialogData = data.let { ResultData.success(it.resultData, false, it.msg) }

                when (showDialogData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess.invoke()
                    }
                    RequestStatus.ERROR -> {
                        val errorMsg = showDialogData.error?.errorMsg ?: "新手机号绑定失败"
                        onError.invoke(errorMsg)
                    }
                    else -> {}
                }
            } else if (data?.code == -1 || data?.code == 488888888) {
                // 处理 code == -1 或 488888888 的情况

                val errorData = ResultData.error<Any>(AppException(-1, data?.resultMessage))

                when (errorData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess.invoke()
                    }
                    RequestStatus.ERROR -> {
                        val errorMsg = errorData.error?.errorMsg ?: "新手机号绑定失败"
                        onError.invoke(errorMsg)
                    }
                    else -> {}
                }
            } else {
                // 处理 code!=0 需要特殊处理的情况

                val errorData = ResultData.error<Any>(
                    AppException(
                        data?.resultCode ?: -100,
                        data?.resultMessage
                    )
                )

                when (errorData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess.invoke()
                    }
                    RequestStatus.ERROR -> {
                        val errorMsg = errorData.error?.errorMsg ?: "新手机号绑定失败"
                        onError.invoke(errorMsg)
                    }
                    else -> {}
                }
            }
            data
        }
        is ApiEmptyResponse -> null
        is ApiErrorResponse -> {
            // This branch logs the error response and dispatches its exception. An
            // ApiEmptyResponse yields null without calling either callback.
            L.e("出错数据", response.toString())

            val errorData = ResultData.error<Any>(response.exception)

            when (errorData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke()
                }
                RequestStatus.ERROR -> {
                    val errorMsg = errorData.error?.errorMsg ?: "新手机号绑定失败"
                    onError.invoke(errorMsg)
                }
                else -> {}
            }
            null
        }
    }
    // The complete stage is dispatched after every response kind. Whether a callback fires a
    // second time depends on the status it reports.
    val processData = ResultData.complete<Any?>(data?.resultData)

    when (processData.requestStatus) {
        RequestStatus.SUCCESS -> {
            onSuccess.invoke()
        }
        RequestStatus.ERROR -> {
            val errorMsg = processData.error?.errorMsg ?: "新手机号绑定失败"
            onError.invoke(errorMsg)
        }
        else -> {}
    }
}
