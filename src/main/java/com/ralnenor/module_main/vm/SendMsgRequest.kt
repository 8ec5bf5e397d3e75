/*
 * Runs a request described by a RequestAction and reports the outcome through onSuccess and
 * onFail. A non-null cached payload ends the run early as a success. Otherwise it dispatches a
 * start status, calls the api and wraps the result or the thrown error as an ApiResponse. A
 * success body is transformed, cached, then mapped by code to success or error. Last, it
 * dispatches a complete status.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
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

suspend fun RequestAction<Any?>.sendMsgRequest(
    onSuccess: () -> Unit,
    onFail: (errorMsg: String?) -> Unit
) {
    // Only SUCCESS and ERROR statuses trigger a callback, and any other status is dropped. An
    // ERROR with no message is reported as "发送失败".
    fun dispatchResult(result: ResultData<Any?>) {
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess()
            }
            RequestStatus.ERROR -> {
                onFail(result.error?.errorMsg ?: "发送失败")
            }
            else -> {}
        }
    }
    //1：判断加载缓存的请求
    if (mLoadCache != null) {
        val liveData = mLoadCache?.invoke()
        if (liveData?.value != null) {
            // A non-null cached payload is mapped at once (a Transformations.map result holds no
            // value until it is observed), reported as success and the network call is skipped; a
            // cache LiveData with no value, or a null payload, falls through to the network.
            liveData.value!!.apply {
                MutableLiveData(resultData?.let(VerifyCaptchaMapper::apply)).apply {
                    if (value != null) {
                        dispatchResult(value!!)
                        return
                    }
                }
            }
        }
    }
    //2：获取数据
    //①:分发开始请求的信息
    dispatchResult(ResultData.start())
    //②:请求数据
    var result: AppResult<Any?>? = null
    // A throw from the api call is turned by ExceptionHandle into a response, so it goes through
    // the same dispatch below and does not escape.
    val response: ApiResponse<AppResult<Any>> = try {
        @Suppress("UNCHECKED_CAST")
        ApiResponse.create(api?.invoke() as AppResult<Any>?)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    //③:成功请求后分发
    when (response) {
        is ApiSuccessResponse -> {
            // If there is no transformer, or it returns null, result stays null. The when below
            // then reaches else and reports AppException(-100, null).
            result = transformer?.invoke(response.body)
            result?.also {
                mSaveCache?.apply {
                    // Every non-null result is saved on Dispatchers.IO before anything is
                    // dispatched, whatever its code, so error results are cached too.
                    withContext(Dispatchers.IO) { runSaveCache(it) }
                }
            }
            when (result?.code) {
                0 -> {
                    // Code 0 is the only success, and it carries result.msg, while the error
                    // branches use resultMessage.
                    dispatchResult(ResultData.success(result.resultData, false, result.msg))
                }
                -1 -> {
                    dispatchResult(
                        ResultData.error(
                            AppException(
                                -1,
                                result?.resultMessage
                            )
                        )
                    )
                }
                // Handled exactly like -1: the error reports code -1, not this value.
                488888888 -> {
                    dispatchResult(
                        ResultData.error(
                            AppException(
                                -1,
                                result?.resultMessage
                            )
                        )
                    )
                }
                else -> {
                    // Reports resultCode, a separate field from the code switched on, or -100 when
                    // result is null.
                    dispatchResult(
                        ResultData.error(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        )
                    )
                }
            }
        }
        is ApiEmptyResponse -> {

        }
        is ApiErrorResponse -> {
            // Logged, then reported with the response's own exception. An ApiEmptyResponse
            // dispatches nothing between start and complete.
            L.e("出错数据", response.toString())
            dispatchResult(ResultData.error(response.exception))
        }
    }
    //④:最终成功或失败都需要分发的信息
    dispatchResult(ResultData.complete(result?.resultData))
}
