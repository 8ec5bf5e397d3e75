/*
 * Runs a request as a suspend extension on NewsDetailViewModel and reports each stage through a
 * local handler that drives the callback and the loading indicator. A cache LiveData holding a
 * value whose mapped result is non-null ends the call early. Otherwise START is emitted, the api
 * result is wrapped into an ApiResponse, and a success body is transformed, saved to cache on the
 * IO dispatcher and split by code into SUCCESS or ERROR.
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

internal suspend fun NewsDetailViewModel.postDisLikeRequest(
    action: RequestAction<Any?>,
    callback: (Boolean, String?) -> Boolean) {

    // The callback's Boolean result is ignored; any other status does nothing.
    fun handleResult(resultData: ResultData<*>) {
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> callback(true, null)
            RequestStatus.ERROR -> callback(false, resultData.error?.errorMsg)
            RequestStatus.START -> showLoading()
            RequestStatus.COMPLETE -> hideLoading()
            else -> Unit
        }
    }

    // A cached result, when present, is delivered instead of making the request
    val cacheLiveData = action.mLoadCache?.invoke()
    val cachedValue = cacheLiveData?.value
    if (cachedValue != null) {
        // Only a cache LiveData that already holds a value is considered.
        val wrapper = Transformations.map(MutableLiveData(cachedValue.resultData), PostDisLikeMapper)
        // If the mapped value is null, control falls through to the network request.
        if (wrapper.value != null) {
            handleResult(wrapper.value!!)
            return
        }
    }
    handleResult(ResultData.start<Any>())

    // A thrown exception becomes an error ApiResponse through ExceptionHandle, so the when below
    // also covers failures.
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
    }
    var appResult: AppResult<Any?>? = null

    // ApiEmptyResponse emits neither SUCCESS nor ERROR; only COMPLETE follows, with null data.
    when (apiResponse) {
        is ApiSuccessResponse -> {
            appResult = action.transformer?.invoke(apiResponse.body)
            appResult?.let { result ->
                action.mSaveCache?.let { withContext(Dispatchers.IO) { it(result) } }
            }
            val code = appResult?.code
            // A null appResult gives a null code, so it reaches the error branch with code -100.
            if (code == 0) {
                handleResult(ResultData.success(appResult!!.resultData, false, appResult.msg))
            } else {
                // Example: code 488888888 gives AppException(-1, message); code 5 uses resultCode,
                // or -100 when that is null.
                handleResult(ResultData.error<Any?>(
                    if (code == -1 || code == 488888888) {
                        AppException(-1, appResult?.resultMessage)
                    } else {
                        AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)
                    }
                ))
            }
        }
        is ApiEmptyResponse -> Unit
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            handleResult(ResultData.error<Any?>(apiResponse.exception))
        }
    }

    // COMPLETE hides the loading shown at START and carries the transformed data, or null.
    handleResult(ResultData.complete(appResult?.resultData))
}
