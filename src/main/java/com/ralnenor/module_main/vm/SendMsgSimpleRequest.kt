/*
 * Sends one message request and reports the outcome through the onSuccess and onFail callbacks
 * instead of returning data. If the action's load hook yields a cached value, that value is
 * reported and the call ends before any network work. Otherwise the function checks a start state
 * and calls the action's api. It then turns the body through the action's transformer, saves it
 * with the save hook on the IO dispatcher and maps the result code to success or error. Every
 * reported error is also handed to the view model's checkErrorCode after onFail runs.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
 * Each stage builds a ResultData and acts on its requestStatus alone: SUCCESS calls onSuccess,
 * ERROR calls onFail with the error message or "发送失败" when there is none, and any other status
 * calls nothing.
 */
suspend fun sendMsgSimpleRequest(action: RequestAction<Any?>, onSuccess: () -> Unit, onFail: (msg: String) -> Unit, viewModel: LoginViewModel) {
    var cacheLiveData: LiveData<ResultData<Any?>>? = null
    val loadCache = action.mLoadCache
    if (null != loadCache) {
        //加载缓存
        val cache = loadCache.invoke() as LiveData<AppResult<*>>?
        if (null != cache) {
            // A cache LiveData that has no value yet leaves cacheLiveData empty.
            cacheLiveData =
                MutableLiveData(cache.value?.let { ResultDataSuccessMapper.apply(it.resultData) })
            // A cached value ends the request here: its status is reported, and the return skips
            // both the network call and the complete stage.
            if (null != cacheLiveData.value) {
                val data = cacheLiveData.value!!
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess.invoke()
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    onFail.invoke(data.error?.errorMsg ?: "发送失败")
                    viewModel.checkErrorCode(data.error)
                }
                return
            }
        }

    }
    // The start, outcome and complete stages each check their own status, so which callbacks fire
    // depends on the status ResultData gives each stage.
    val startData = ResultData.start<Any>()
    if (startData.requestStatus == RequestStatus.SUCCESS) {
        onSuccess.invoke()
    } else if (startData.requestStatus == RequestStatus.ERROR) {
        onFail.invoke(startData.error?.errorMsg ?: "发送失败")
        viewModel.checkErrorCode(startData.error)
    }
    var result: AppResult<*>? = null
    // Any throwable from the api call is turned into a response by ExceptionHandle, so failures
    // reach the ApiErrorResponse branch instead of escaping; a null api passes null to
    // ApiResponse.create.
    when (val apiResponse = try {
        val response = action.api?.invoke()
        ApiResponse.create(response)
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }) {
        is ApiEmptyResponse -> {
        }

        is ApiSuccessResponse -> {
            // With no transformer, result stays null and is treated as code -100 below.
            result = action.transformer?.invoke(apiResponse.body)
            val saveResult = result
            if (null != saveResult) {
                val saveCache = action.mSaveCache
                if (null != saveCache) {
                    // The save finishes before the code is read, so the cache is written even for
                    // results whose code marks an error.
                    withContext(Dispatchers.IO) {
                        //保存缓存
                        saveCache.invoke(saveResult)
                    }
                }
            }
            // A null result becomes -100 and falls to the else branch; code 0 is only reached with
            // a non-null result, so the !! below holds.
            when (result?.code ?: -100) {
                0 -> {
                    val data = ResultData.success(result!!.resultData, false, result.msg)
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess.invoke()
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        onFail.invoke(data.error?.errorMsg ?: "发送失败")
                        viewModel.checkErrorCode(data.error)
                    }
                }

                -1, 488888888 -> {
                    // Both codes are reported with error code -1 and the result's resultMessage.
                    val data = ResultData.error<Any>(AppException(-1, result?.resultMessage))
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess.invoke()
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        onFail.invoke(data.error?.errorMsg ?: "发送失败")
                        viewModel.checkErrorCode(data.error)
                    }
                }

                else -> {
                    // This branch uses resultCode rather than code; for example, code 5 with a
                    // null resultCode gives AppException(-100, resultMessage).
                    val data = ResultData.error<Any>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess.invoke()
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        onFail.invoke(data.error?.errorMsg ?: "发送失败")
                        viewModel.checkErrorCode(data.error)
                    }
                }
            }
        }

        is ApiErrorResponse -> {
            L.e("出错数据", "$apiResponse")
            // The exception comes either from the handler above or from the response itself, and
            // it is reported unchanged.
            val data = ResultData.error<Any>(apiResponse.exception)
            if (data.requestStatus == RequestStatus.SUCCESS) {
                onSuccess.invoke()
            } else if (data.requestStatus == RequestStatus.ERROR) {
                onFail.invoke(data.error?.errorMsg ?: "发送失败")
                viewModel.checkErrorCode(data.error)
            }
        }
    }
    // Runs after every non-cached outcome, the empty response included, with the result data or
    // null when no transformed result exists.
    val data = ResultData.complete<Any>(result?.resultData)
    if (data.requestStatus == RequestStatus.SUCCESS) {
        onSuccess.invoke()
    } else if (data.requestStatus == RequestStatus.ERROR) {
        onFail.invoke(data.error?.errorMsg ?: "发送失败")
        viewModel.checkErrorCode(data.error)
    }
}
