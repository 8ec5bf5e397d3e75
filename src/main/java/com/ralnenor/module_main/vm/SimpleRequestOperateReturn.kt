/*
 * Runs one RequestAction through a fixed chain of stages and turns each stage's ResultData into a
 * UI reaction. Cached data is tried first. If it yields a value, the function stops there.
 * Otherwise the api is called and the response is mapped through the transformer, optionally
 * cached, and checked by code. Every stage is dispatched the same way: SUCCESS runs the callback,
 * ERROR shows a short toast, and any other status does nothing.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.toastShort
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

suspend fun simpleRequestOperateReturn(
    action: RequestAction<Any?>,
    callback: () -> Unit
) {
    fun success() {
        callback()
    }

    // The message may be null when the error carries none.
    fun error(msg: String?) {
        toastShort(msg)
    }

    action.mLoadCache?.invoke()?.let { cacheLiveData ->
        Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) {
            ResultData.success(it, true)
        }.apply {
            value?.let {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> success()
                    RequestStatus.ERROR -> error(it.getError()?.errorMsg)
                    else -> {
                    }
                }
                // When the mapped cache value exists, the function returns here, so the network
                // request is never made.
                return
            }
        }
    }
    // The start result goes through the same status dispatch as every later stage.
    ResultData.start<AppResult<Any?>>().let {
        when (it.requestStatus) {
            RequestStatus.SUCCESS -> success()
            RequestStatus.ERROR -> error(it.getError()?.errorMsg)
            else -> {
            }
        }
    }

    // 网络请求
    val result = // 捕获异常
        try {
            // Any Throwable from the api call is converted by ExceptionHandle into a response, so
            // the when below handles it instead of it propagating.
            ApiResponse.create(action.api?.invoke())
        } catch (throwable: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(throwable))
        }.run {
            // For success responses, result ends up as the transformer output, because also
            // returns its receiver. For empty and error responses, it is null.
            when (this) {
                is ApiSuccessResponse -> {
                    (action.transformer?.invoke(body)).also { result ->
                        if (result != null) {
                            // Saving happens on Dispatchers.IO before the code is checked, so a
                            // non-null result is cached even when its code marks an error.
                            action.mSaveCache?.let { save ->
                                withContext(Dispatchers.IO) {
                                    save(result)
                                }
                            }
                        }
                        when {
                            result != null && result.code == 0 -> {
                                //业务成功
                                ResultData.success(result.resultData, message = result.msg)
                            }
                            // Codes -1 and 488888888 both become an AppException with code -1 and
                            // the result's message.
                            result?.code == -1 -> {
                                ResultData.error<Any?>(AppException(-1, result?.resultMessage))
                            }
                            result?.code == 488888888 -> {
                                ResultData.error<Any?>(AppException(-1, result?.resultMessage))
                            }
                            else -> {
                                // A null transformer output lands here as AppException(-100,
                                // null).
                                ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                            }
                        }.let {
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> success()
                                RequestStatus.ERROR -> error(it.getError()?.errorMsg)
                                else -> {
                                }
                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    null
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", toString())
                    // The exception comes from the ApiErrorResponse itself. It is logged and then
                    // dispatched before the branch yields null.
                    ResultData.error<Any>(exception).let {
                        when (it.requestStatus) {
                            RequestStatus.SUCCESS -> success()
                            RequestStatus.ERROR -> error(it.getError()?.errorMsg)
                            else -> {
                            }
                        }
                    }
                    null
                }
            }
        }

    // Completion always runs once the network stage finishes. It gets null data whenever there was
    // no transformer result.
    ResultData.complete(result?.resultData).let {
        when (it.requestStatus) {
            RequestStatus.SUCCESS -> success()
            RequestStatus.ERROR -> error(it.getError()?.errorMsg)
            else -> {
            }
        }
    }
}
