/*
 * Runs one request described by a RequestAction, delivering list data through callback and showing
 * errors as short toasts. The cache loader is checked first, and a present value is delivered
 * without calling the api. Otherwise each stage (start, the api outcome, and completion) is
 * wrapped in a ResultData and dispatched by requestStatus. SUCCESS passes the data to callback as
 * a List, with null becoming empty, and ERROR toasts the message. A transformed successful
 * response goes to the save-cache hook on the IO dispatcher before its code is examined.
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

suspend inline fun historyModifyRequest(action: RequestAction<Any?>, callback: (data: List<*>) -> Unit) {
    // A cached value, when available, is delivered instead of calling the api
    val cacheLiveData = action.mLoadCache?.invoke()
    if (cacheLiveData?.value != null) {
        // Assumes the cache holder's value is an AppResult; another type throws here. A cache
        // holder with no value yet falls through to the api call.
        val cachedResult = (cacheLiveData.value!! as AppResult<*>).resultData
        // The cached data is wrapped as a successful result and delivered directly.
        val handledLiveData = MutableLiveData(ResultData.success(cachedResult, true))
        if (handledLiveData.value != null) {
            if (handledLiveData.value!!.requestStatus == RequestStatus.SUCCESS) {
                // Non-null data that is not a List throws ClassCastException here, while null data
                // is replaced by an empty list.
                callback(handledLiveData.value!!.data as List<*>? ?: emptyList<Any>())
            } else if (handledLiveData.value!!.requestStatus == RequestStatus.ERROR) {
                toastShort(handledLiveData.value!!.error?.errorMsg)
            }
            return
        }
    }
    // The start stage is dispatched before the api call, so callback may run several times for one
    // request: once at start, once for the outcome and once at completion.
    val data: ResultData<*> = ResultData.start()
    if (data.requestStatus == RequestStatus.SUCCESS) {
        callback(data.data as List<*>? ?: emptyList<Any>())
    } else if (data.requestStatus == RequestStatus.ERROR) {
        toastShort(data.error?.errorMsg)
    }
    // Stays null unless the response is a success with a non-null transformed result, and
    // completion then carries null data.
    var result: AppResult<*>? = null
    // Throwables from the api are turned into a response by ExceptionHandle instead of
    // propagating. An empty response dispatches nothing until completion.
    when (val response: ApiResponse<*> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (t: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(t))
    }) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // A missing transformer leaves result null, so nothing is cached and the code check
            // falls to the else branch.
            result = action.transformer?.invoke(response.body)
            result?.let { appResult ->
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(appResult)
                    }
                }
            }
            when (result?.code) {
                0 -> {
                    // The flag passed here is false, while the cache path passes true.
                    val data: ResultData<*> = ResultData.success(result.resultData, false, result.msg)
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        callback(data.data as List<*>? ?: emptyList<Any>())
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        toastShort(data.error?.errorMsg)
                    }
                }
                -1, 488888888 -> {
                    // Codes -1 and 488888888 both become an AppException with code -1 and the
                    // result's message.
                    val data: ResultData<*> = ResultData.error(AppException(-1, result?.resultMessage))
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        callback(data.data as List<*>? ?: emptyList<Any>())
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        toastShort(data.error?.errorMsg)
                    }
                }
                else -> {
                    // Other codes keep resultCode, with -100 used when it is null; for example, a
                    // null result yields AppException(-100, null).
                    val data: ResultData<*> = ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        callback(data.data as List<*>? ?: emptyList<Any>())
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        toastShort(data.error?.errorMsg)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // The raw error response is logged before its exception is delivered.
            L.e("出错数据", response.toString())
            val data = ResultData.error(response.exception)
            if (data.requestStatus == RequestStatus.SUCCESS) {
                callback(data.data as List<*>? ?: emptyList<Any>())
            } else if (data.requestStatus == RequestStatus.ERROR) {
                toastShort(data.error?.errorMsg)
            }
        }
    }
    // Completion receives the result's data only after a successful transform, and null otherwise.
    val complete = ResultData.complete(result?.resultData)
    if (complete.requestStatus == RequestStatus.SUCCESS) {
        callback(complete.data as List<*>? ?: emptyList<Any>())
    } else if (complete.requestStatus == RequestStatus.ERROR) {
        toastShort(complete.error?.errorMsg)
    }
}
