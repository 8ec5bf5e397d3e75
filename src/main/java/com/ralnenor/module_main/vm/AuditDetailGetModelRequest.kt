/*
 * Runs one request for the audit detail model, first trying the action's cache loader and
 * returning early when it yields a result. Otherwise it invokes the action's api, turns thrown
 * exceptions into an error response through ExceptionHandle, and sorts the ApiResponse into empty,
 * error or success. Each stage builds a ResultData and routes it the same way: data on SUCCESS
 * goes to the callback, and the error message on ERROR is shown as a short toast. On success the
 * body passes through the action's transformer and is saved through mSaveCache on the IO
 * dispatcher, and its code decides between success and error. A final complete stage follows every
 * network path.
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
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend inline fun auditDetailGetModelRequest (
    action: RequestAction<ThreeCheckNewsModel>,
    callback: (ThreeCheckNewsModel) -> Unit
) {
    // A non-null cache result stops the network path; its resultData is always wrapped as a
    // success with the flag set to true.
    action.mLoadCache?.invoke()?.let { networkResult ->
        // wraps the cached data and maps it to a successful ResultData
        MutableLiveData(ResultData.success(networkResult.value!!.resultData, true)).let {
            // When the wrapped value is null, the cache is skipped and the network path runs.
            when(true) {
                it.value != null ->{
                    val value = it.value!!
                    if (value.requestStatus == RequestStatus.SUCCESS) {
                        value.data?.let { it ->
                            callback(it)
                        }
                    } else if (value.requestStatus == RequestStatus.ERROR) {
                        value.error?.errorMsg.toastShort()
                    }
                    // Returning here skips the start, network and complete stages entirely.
                    return
                }
            }
        }
    }

    /********  网络访问 *********/
    ResultData.start<ThreeCheckNewsModel>().let {
        if (it.requestStatus == RequestStatus.SUCCESS) {
            it.data?.let {
                callback(it)
            }
        } else if (it.requestStatus == RequestStatus.ERROR) {
            it.error?.errorMsg.toastShort()
        }
    }

    // Any throwable from the api call becomes an error ApiResponse instead of propagating.
    val result = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // Stays null for empty and error responses, so complete then receives null data.
    val appResult: AppResult<ThreeCheckNewsModel>? = when (result) {
        is ApiEmptyResponse -> null
        is ApiErrorResponse -> {
            L.e("出错数据",result.toString())
            ResultData.error<ThreeCheckNewsModel>(result.exception).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let {
                        callback(it)
                    }
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    it.error?.errorMsg.toastShort()
                }
            }
            null
        }
        is ApiSuccessResponse -> {
            val transformed = action.transformer?.invoke(result.body)
            // Only a non-null transformed result is cached, and it is saved before its code is
            // checked, so results with error codes are cached too.
            if (transformed != null) {
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) { it.invoke(transformed) }
                }
            }
            // Code 0 is success, and -1 and 488888888 both report code -1. Any other code, or a
            // null result, uses resultCode, or -100 when that is null; for example, code 5 with
            // resultCode 7 gives AppException(7, resultMessage).
            when (transformed?.code) {
                0 -> {
                    ResultData.success(transformed!!.resultData,false,transformed.msg)
                }
                -1, 488888888 -> {
                    ResultData.error<ThreeCheckNewsModel>(AppException(-1, transformed?.resultMessage))
                }
                else -> ResultData.error<ThreeCheckNewsModel>(AppException(transformed?.resultCode?:-100, transformed?.resultMessage))
            }.let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let {
                        callback(it)
                    }
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    it.error?.errorMsg.toastShort()
                }
            }
            transformed
        }
    }

    ResultData.complete(appResult?.resultData).let {
        if (it.requestStatus == RequestStatus.SUCCESS) {
            it.data?.let {
                callback(it)
            }
        } else if (it.requestStatus == RequestStatus.ERROR) {
            it.error?.errorMsg.toastShort()
        }
    }
}
