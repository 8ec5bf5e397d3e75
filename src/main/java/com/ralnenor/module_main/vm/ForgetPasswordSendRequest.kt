/*
 * Runs one request described by a RequestAction and reports each stage through onSuccess or an
 * error toast. A cached value, when one is present, is dispatched and ends the call. Otherwise a
 * start state is dispatched and the api call runs. A transformed success body may be saved and is
 * mapped by code into success or error, while a failed response becomes an error. A complete state
 * is dispatched last. Every stage uses the same check: SUCCESS runs onSuccess, ERROR toasts the
 * error message, and any other status does nothing.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.toastShortCenter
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

suspend inline fun forgetPasswordSendRequest(action: RequestAction<Any?>, onSuccess: () -> Unit) {
    // When mLoadCache is absent or returns null, control goes straight to the network path. A
    // non-null result must hold a non-null value, or the !! throws.
    action.mLoadCache?.invoke()?.let { cache ->
        val data = cache.value!!.resultData
        Transformations.map(MutableLiveData(data), { d -> ResultData.success(d, true) }).let { ld ->
            ld.value?.apply {
                if (requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (requestStatus == RequestStatus.ERROR) {
                    toastShortCenter(error?.errorMsg)
                }
                // 缓存命中时不再请求网络
                return
            }
        }
    }
    ResultData.start<String>().apply {
        if (requestStatus == RequestStatus.SUCCESS) {
            onSuccess()
        } else if (requestStatus == RequestStatus.ERROR) {
            toastShortCenter(error?.errorMsg)
        }
    }
    var result: AppResult<Any?>? = null
    // The try is an expression, so a thrown exception is turned into an ApiResponse from
    // ExceptionHandle's result, and both paths reach the same when. A null action.api passes null
    // to create.
    try {
        ApiResponse.create(action.api?.invoke())
    } catch (ex: Throwable) {
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(ex))
    }.run {
        // An empty response dispatches nothing here and leaves result null, so complete below
        // receives null data.
        when (this) {
            is ApiEmptyResponse -> {
            }
            is ApiSuccessResponse -> {
                // If the transformer is missing or returns null, result stays null. Its code is
                // then null, which falls to the else branch; resultCode is also null there, so the
                // error becomes AppException(-100, null).
                val resultData = action.transformer?.invoke(this.body)
                result = resultData
                if (resultData != null) {
                    // The save runs on Dispatchers.IO and is awaited before the code check, so the
                    // dispatch waits until caching finishes.
                    action.mSaveCache?.apply {
                        withContext(Dispatchers.IO) { this@apply.invoke(resultData) }
                    }
                }
                // The branch is chosen by code, but the error branches report resultCode and
                // resultMessage. Code 0 dispatches resultData with msg, and a null msg becomes an
                // empty string.
                when (result?.code) {
                    0 -> {
                        ResultData.success(result?.resultData, false, result?.msg.orEmpty()).apply {
                            if (requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            } else if (requestStatus == RequestStatus.ERROR) {
                                toastShortCenter(error?.errorMsg)
                            }
                        }
                    }
                    -1, 488888888 -> {
                        // 这两个错误码统一按 -1 处理
                        ResultData.error<String>(AppException(-1, result?.resultMessage))
                            .apply {
                                if (requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess()
                                } else if (requestStatus == RequestStatus.ERROR) {
                                    toastShortCenter(error?.errorMsg)
                                }
                            }

                    }
                    else -> {
                        // 错误状态
                        ResultData.error<String>(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        ).apply {
                            if (requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            } else if (requestStatus == RequestStatus.ERROR) {
                                toastShortCenter(error?.errorMsg)
                            }
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                // Logs the whole response, then dispatches its exception as an error state.
                L.e("出错数据", this.toString())
                ResultData.error<String>(this.exception).apply {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (requestStatus == RequestStatus.ERROR) {
                        toastShortCenter(error?.errorMsg)
                    }
                }
            }
        }
    }

    // Runs after every network outcome. It gets null data when the response was empty, failed or
    // not transformed, and only a cache hit skips it.
    ResultData.complete(result?.resultData).apply {
        if (requestStatus == RequestStatus.SUCCESS) {
            onSuccess()
        } else if (requestStatus == RequestStatus.ERROR) {
            toastShortCenter(error?.errorMsg)
        }
    }
}
