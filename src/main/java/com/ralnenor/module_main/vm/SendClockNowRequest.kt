/*
 * Runs a clock send-now request described by a RequestAction and reports the outcome only through
 * the onSuccess and onError callbacks. It first tries the action's cache loader and returns early
 * when that yields a value. Otherwise it builds a start state, calls the api lambda and turns the
 * body into an AppResult through the transformer. A non-null result goes to the cache saver on the
 * IO dispatcher, and its code then picks a success or error ResultData. The start, result and
 * complete stages each check their ResultData status, so the callbacks may run more than once per
 * call.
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

suspend fun sendClockNowRequest(
    requestAction: RequestAction<Any?>,
    onSuccess:  () ->Unit,
    onError:(msg:String) -> Unit
){
    // The loaded cache entry's value must be non-null, or the !! throws; its resultData is wrapped
    // as a success with the flag set to true.
    val resultData = requestAction.mLoadCache?.invoke()?.let { cache ->
        Transformations.map(MutableLiveData(cache.value!!.resultData)) { data ->
            ResultData.success(data, true)
        }
    }
    if (resultData?.value != null) {
        // Cached data is available, report it and skip the request
        when (resultData.value!!.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess()
            }
            RequestStatus.ERROR -> {
                onError(resultData.value?.error?.errorMsg ?: "发布失败")
            }
            else -> {
            }
        }
        return
    } else {
        val start = ResultData.start<Any>()
        // Callbacks fire here only if the start state carries SUCCESS or ERROR status; any other
        // status does nothing.
        when (start.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess()
            }
            RequestStatus.ERROR -> {
                onError(start.error?.errorMsg ?: "发布失败")
            }
            else -> {
            }
        }
    }
    // Any Throwable from the api lambda is wrapped by ExceptionHandle and passed to
    // ApiResponse.create instead of leaving this function.
    val response = try {
        if (null == requestAction.api) {
            ApiResponse.create<Any>(null)
        } else {
            ApiResponse.create(requestAction.api?.let { it() })
        }
    } catch (e: Throwable) {
        ApiResponse.create<Any>(ExceptionHandle.handleException<Any>(e))
    }
    val result = when (response) {
        is ApiSuccessResponse -> {
            // With no transformer the result is null and falls to the else branch below, giving
            // for example AppException(-100, null).
            val result: AppResult<Any?>? =
                requestAction.transformer?.invoke(response.body) as AppResult<Any?>?
            if (null != result) {
                // Save the fresh result to the cache off the main thread
                requestAction.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        // The cache is written for any non-null result before its code is checked,
                        // so results with error codes are saved too.
                        saveCache(result)
                    }
                }
            }
            when (result?.code) {
                0 -> {
                    // Passes false where the cache path passed true, together with the server
                    // message.
                    val successResultData = ResultData.success(result.resultData, false, result.msg)
                    when (successResultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onError(successResultData.error?.errorMsg ?: "发布失败")
                        }
                        else -> {
                        }
                    }
                }
                -1, 488888888 -> {
                    // These codes are reported as error -1
                    val specialErrorResultData = ResultData.error<Any>(AppException(-1, result?.resultMessage))
                    when (specialErrorResultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onError(specialErrorResultData.error?.errorMsg ?: "发布失败")
                        }
                        else -> {
                        }
                    }
                }
                // Any other code, or no result at all, is an error
                else -> {
                    val appException = AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                    val errorResultData = ResultData.error<Any?>(appException)
                    when (errorResultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onError(errorResultData.error?.errorMsg ?: "发布失败")
                        }
                        else -> {
                        }
                    }
                }
            }
            // The transformed result is this branch's value and feeds the complete stage below;
            // the other branches yield null.
            result
        }
        is ApiErrorResponse -> {
            // The failed response is logged before its exception is reported.
            L.e("出错数据", response.toString())
            val exceptionResultData = ResultData.error<Any>(response.exception)
            when (exceptionResultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess()
                }
                RequestStatus.ERROR -> {
                    onError(exceptionResultData.error?.errorMsg ?: "发布失败")
                }
                else -> {
                }
            }
            null
        }
        is ApiEmptyResponse -> {
            // An empty response fires no callback here; only the complete stage below can report
            // it.
            null
        }
    }
    // Runs after every non-cached path, with null data when no result was produced.
    val data = ResultData.complete(result?.resultData)
    when (data.requestStatus) {
        RequestStatus.SUCCESS -> {
            onSuccess()
        }
        RequestStatus.ERROR -> {
            onError(data.error?.errorMsg ?: "发布失败")
        }
        else -> {
        }
    }
}
