/*
 * Performs a sign-up request from a RequestAction and reports each stage through show, which runs
 * onSuccess and toasts on success or toasts an error. A mapped cache value, when present, is shown
 * instead of calling the api. Otherwise a start result is shown, and the api response is
 * classified, transformed, possibly cached and mapped by code to success or error. A completion
 * result is shown last.
 */
package com.ralnenor.module_community.vm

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
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

internal suspend fun singUpRequest(
    action: RequestAction<Any?>,
    onSuccess: () -> Unit
) {
    // The loader's value is force-unwrapped, so a non-null cache must hold a value.
    val cache = action.mLoadCache?.invoke()
    if (cache != null) {
        val cachedResult = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
            ResultData.success(it, true)
        }
        if (cachedResult.value != null) {
            cachedResult.value!!.show(onSuccess)
            return
        }
    }
    ResultData.start<Any>().show(onSuccess)
    var result: AppResult<Any?>? = null
    var resultData: ResultData<Any>? = null
    // Exceptions from the api call are converted by ExceptionHandle and classified like any other
    // response.
    val apiResponse = runCatching {
        ApiResponse.create(action.api?.invoke())
    }.getOrElse {
        ApiResponse.create(ExceptionHandle.handleException(it))
    }
    // An empty response shows nothing and leaves result null, so the completion carries null.
    when (apiResponse) {
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            resultData = ResultData.error<Any>(apiResponse.exception)
            resultData.show(onSuccess)
        }
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            val r = with(action) {
                transformer?.invoke(apiResponse.body)
            }
            with(action) {
                if (r != null) {
                    // Caching runs on the IO dispatcher, and only for a non-null transformed
                    // result.
                    mSaveCache?.let { withContext(Dispatchers.IO) { it(r) } }
                }
            }
            result = r
            // Codes -1 and 488888888 both become error code -1, while a null result has no code
            // and gives AppException(-100, null).
            resultData = when (result?.code) {
                0 -> {
                    ResultData.success<Any>(result!!.resultData, false, result.msg)
                }
                -1, 488888888 -> {
                    ResultData.error<Any>(AppException(-1, result?.resultMessage))
                }
                else -> {
                    ResultData.error<Any>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                }
            }
            resultData.show(onSuccess)

        }
    }
    ResultData.complete<Any>(result?.resultData).show(onSuccess)
}

/**
 * A null receiver, or any status other than SUCCESS and ERROR, shows nothing.
 */
fun ResultData<*>?.show(onSuccess: () -> Unit) {
    when {
        this?.requestStatus == RequestStatus.SUCCESS -> {
            onSuccess()
            toast("报名成功")
        }
        this?.requestStatus == RequestStatus.ERROR -> {
            toast(this?.error?.errorMsg ?: "报名失败")
        }
    }
}
