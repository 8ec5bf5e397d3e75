/*
 * Runs one RequestAction and reports what happens only through a boolean callback, plus a toast
 * for errors. If a cached LiveData value is present, it is reported and the run ends there.
 * Otherwise four phases run in order: a start phase, the network call, a result phase and a
 * complete phase. Each phase builds a ResultData and calls back only when its status is SUCCESS or
 * ERROR, so the network path can invoke the callback up to three times. Successful responses are
 * transformed and saved to cache before their code is checked.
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

@Suppress("UNCHECKED_CAST")
private suspend fun giveToSimpleRequestData(
    action: RequestAction<Any?>,
    callback: (isSuccess: Boolean) -> Unit
) { // 如果是带有缓存的
    with(action) {
        if (mLoadCache != null) {
            // A usable cached value ends the function early, so no start, network call or complete
            // phase runs; a null cache value falls through to the network request.
            this.mLoadCache?.invoke()?.let { liveData ->
                liveData.value?.let { cached ->
                    val cachedData: Any? = cached.resultData
                    // The cached payload goes through ResultData.success with the cache flag
                    // passed as true, and that status decides which branch below fires.
                    ResultData.success(cachedData, true)
                }?.let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        callback(true)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        toastShort(resultData.error?.errorMsg)
                        callback(false)
                    }
                    // 缓存可用时不再请求网络
                    return
                }
            }
        }
    }
    // In the start phase, whether the callback fires depends on the status that ResultData.start
    // produces; any status other than SUCCESS or ERROR is silently ignored.
    ResultData.start<Any>().let { resultData ->
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            callback(true)
        } else if (resultData.requestStatus == RequestStatus.ERROR) {
            toastShort(resultData.error?.errorMsg)
            callback(false)
        }
    }
    // A thrown exception is converted by ExceptionHandle and then passed through
    // ApiResponse.create, the same way a normal result is, so it lands in one of the branches
    // below.
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke() as AppResult<Any>?)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    var originResult: AppResult<Any>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            // The transformer maps the raw body; if there is no transformer or it returns null,
            // originResult stays null and no cache is written.
            originResult =
                action.transformer?.invoke(apiResponse.body) as AppResult<Any>?
            originResult?.let { appResult ->
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(appResult)
                    }
                }
            }
            // A null originResult has a null code and falls to the else branch. For example, a
            // transformer returning null yields errCode -100 with a null message.
            when (originResult?.code) {
                0 -> {
                    val resultData =
                        ResultData.success(originResult!!.resultData, msg = originResult.msg)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        callback(true)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        toastShort(resultData.error?.errorMsg)
                        callback(false)
                    }
                }
                -1, 488888888 -> { // 特殊处理
                    // Both listed codes are reported with errCode -1 and the result's
                    // resultMessage, regardless of the result's own resultCode.
                    val resultData = ResultData.error<Any>(
                        AppException(
                            errCode = -1,
                            error = originResult?.resultMessage
                        )
                    )
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        callback(true)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        toastShort(resultData.error?.errorMsg)
                        callback(false)
                    }
                }
                else -> {
                    val resultData = ResultData.error<Any>(
                        AppException(
                            errCode = originResult?.resultCode ?: -100,
                            error = originResult?.resultMessage
                        )
                    )
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        callback(true)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        toastShort(resultData.error?.errorMsg)
                        callback(false)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // The error response is logged and then its carried exception is reported, which
            // toasts its message when the status is ERROR.
            L.e("出错数据", apiResponse.toString())
            // 处理错误
            ResultData.error<Any>(apiResponse.exception).let { resultData ->
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    callback(true)
                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                    toastShort(resultData.error?.errorMsg)
                    callback(false)
                }
            }
        }
        is ApiEmptyResponse -> {
        }
    }
    // The complete phase runs after every network outcome, including an empty response. It carries
    // originResult's data, or null when nothing was produced.
    ResultData.complete(originResult?.resultData)
        .let { resultData ->
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                callback(true)
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                toastShort(resultData.error?.errorMsg)
                callback(false)
            }
        }
}
