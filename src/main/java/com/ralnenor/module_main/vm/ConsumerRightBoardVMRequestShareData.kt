/*
 * Loads share data for a request action and reports it through one success callback, trying the
 * cache first. A usable cached value is delivered and the function returns without any request.
 * Otherwise it runs the action's api call, wraps the outcome or any thrown error in an
 * ApiResponse, then transforms a successful body and saves it to cache. The transformed result's
 * code picks a success or error result, and a complete result is built last. Each stage produces a
 * ResultData, and only a SUCCESS status invokes the callback.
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
import com.ralnenor.module_main.model.AllSeriesShareModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 加载分享数据
 */
suspend inline fun requestShareData(action: RequestAction<AllSeriesShareModel>,
                                crossinline success: (shareLive: AllSeriesShareModel?)->Unit) {
    // 先从缓存加载，有缓存时直接返回
    action.mLoadCache?.invoke()?.run {
        // Requires the cached LiveData to hold a value; the !! throws when it is null.
        val shareLive = MutableLiveData(this.value!!.resultData)
        val mappedLive = Transformations.map(shareLive) { ResultData.success(it, true) }
        mappedLive.value?.run {
            when (requestStatus) {
                RequestStatus.SUCCESS -> {
                    success.invoke(data)
                }
                RequestStatus.ERROR -> {
                }
                RequestStatus.COMPLETE -> {

                }
                else -> {}
            }
            // Returns only when the mapped value is non-null; otherwise control falls through to
            // the network request.
            return
        }
    }
    // A start result is built before the request; it reaches the callback only if its status is
    // SUCCESS.
    val status = ResultData.start<AllSeriesShareModel>()
    when (status.requestStatus) {
        RequestStatus.SUCCESS -> {
            success.invoke(status.data)
        }
        RequestStatus.ERROR -> {
        }
        RequestStatus.COMPLETE -> {

        }
        else -> {}
    }

    var transformResultData: AppResult<AllSeriesShareModel>? = null

    var callbackSuccess = false

    // Any Throwable from the api call becomes an error response through ExceptionHandle instead of
    // propagating.
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (t: Throwable) {
        ApiResponse.create<AppResult<AllSeriesShareModel>>(ExceptionHandle.handleException(t))
    }

    when (apiResponse) {
        is ApiSuccessResponse -> {
            // Set before transforming, so the code check below runs even when there is no
            // transformer and transformResultData stays null.
            callbackSuccess = true
            action.transformer?.run {
                invoke(apiResponse.body)
            }?.let {
                transformResultData = it
                // Only a transformed, non-null result is cached; the save runs on the IO
                // dispatcher and this function waits for it.
                action.mSaveCache?.run {
                    withContext(Dispatchers.IO) {
                        invoke(it)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            // The response's exception is wrapped as an error result; the code check below is
            // skipped for this branch.
            val start = ResultData.error<AllSeriesShareModel>(apiResponse.exception)
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> {
                    success.invoke(start.data)
                }
                RequestStatus.ERROR -> {

                }
                RequestStatus.COMPLETE -> {

                }
                else -> {}
            }
        }
        is ApiEmptyResponse -> {

        }
    }

    // False for error and empty responses, so those go straight to the complete step.
    if (callbackSuccess) {

        val code = transformResultData?.code
        // Example: code 0 gives a success result with the transformed data and message; -1 or
        // 488888888 give an error with code -1; any other code, including null, uses resultCode or
        // -100.
        when (code) {
            0 -> {

                val start = ResultData.success(transformResultData!!.resultData,
                    false, transformResultData!!.msg)
                when (start.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        success.invoke(start.data)
                    }
                    RequestStatus.ERROR -> {

                    }
                    RequestStatus.COMPLETE -> {

                    }
                    else -> {}
                }
            }
            -1, 488888888 -> {
                val result = ResultData.error<AllSeriesShareModel>(AppException(-1, transformResultData?.resultMessage))

                when (result.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        success.invoke(result.data)
                    }
                    RequestStatus.ERROR -> {

                    }
                    RequestStatus.COMPLETE -> {

                    }
                    else -> {}
                }
            }
            else -> {
                val result = ResultData.error<AllSeriesShareModel>(AppException(transformResultData?.resultCode ?: -100, transformResultData?.resultMessage))
                when (result.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        success.invoke(result.data)
                    }
                    RequestStatus.ERROR -> {

                    }
                    RequestStatus.COMPLETE -> {

                    }
                    else -> {}
                }
            }
        }
    }

    // Built on every path that reaches here, carrying the transformed data or null when nothing
    // was transformed.
    val complete = ResultData.complete(transformResultData?.resultData)
    when (complete.requestStatus) {
        RequestStatus.SUCCESS -> {
            success.invoke(complete.data)
        }
        RequestStatus.ERROR -> {

        }
        RequestStatus.COMPLETE -> {

        }
        else -> {}
    }

}
