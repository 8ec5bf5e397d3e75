/*
 * Runs a RequestAction for a CommunityMessageVM. It may first consult a cache loader, then invokes
 * the action's api and wraps the outcome as an ApiResponse. On success it passes the body through
 * the action's transformer and save-cache hook. Each stage builds a ResultData, and whenever that
 * ResultData has the ERROR status, its code and message are reported through the view model's
 * onLoadError. The transformed result code picks the branch: 0 is success, -1 and 488888888 both
 * become errCode -1, and any other code keeps its own resultCode.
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

import me.drarebex.utils.stability.L

suspend fun CommunityMessageVM.putReadMessageRequest(action: RequestAction<Any?>) {
    // Cache loading is optional; when mLoadCache is null or returns null, the flow goes on to the
    // network request.
    action.mLoadCache?.let {
        val cache = it.invoke()
        if (cache != null) {
            // Wrap the cached result data and map it to a cached success state
            val data = Transformations.map(MutableLiveData(cache.value!!.resultData)) { resultData ->
                ResultData.success(resultData, true)
            }
            if (data.value != null) {
                val result = data.value
                result?.let { result ->
                    if (result.requestStatus == RequestStatus.ERROR) {
                        onLoadError(result.error?.errCode, result.error?.errorMsg)
                    }
                    // Returning here skips the network call entirely, so a mapped cached value
                    // ends the request once any error has been reported.
                    return
                }
            }
        }
    }
    ResultData.start<Any?>().apply {
        if (requestStatus == RequestStatus.ERROR) {
            onLoadError(error?.errCode, error?.errorMsg)
        }
    }
    // Any throw from the api call becomes an error response instead of escaping.
    val apiResponse: ApiResponse<AppResult<Any?>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    var bean: AppResult<Any?>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            // The transformer turns the raw body into an AppResult. A null transformer or a null
            // result leaves bean null, which skips the save and lands in the else branch with
            // errCode -100.
            bean = action.transformer?.invoke(apiResponse.body)
            bean?.let { result ->
                action.mSaveCache?.let {
                    // The save hook runs on the IO dispatcher, so cache writes do not run on the
                    // caller's context.
                    withContext(Dispatchers.IO) {
                        it.invoke(result)
                    }
                }
            }
            when (bean?.code) {
                0 -> ResultData.success(bean!!.resultData, false, bean!!.msg).apply {
                    if (requestStatus == RequestStatus.ERROR) {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                }
                -1, 488888888 -> ResultData.error<Any?>(AppException(errCode = -1,
                    error = bean?.resultMessage)).apply {
                    if (requestStatus == RequestStatus.ERROR) {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                }
                else -> ResultData.error<Any?>(AppException(bean?.resultCode ?: -100,
                    error = bean?.resultMessage)).apply {
                    if (requestStatus == RequestStatus.ERROR) {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // The error response is logged before its exception is wrapped and reported.
            L.e("出错数据", apiResponse.toString())
            ResultData.error<Any?>(apiResponse.exception).apply {
                if (requestStatus == RequestStatus.ERROR) {
                    onLoadError(error?.errCode, error?.errorMsg)
                }
            }
        }
        is ApiEmptyResponse -> {

        }
    }
    // Completion follows each network branch and carries the transformed resultData, or null when
    // there is no bean.
    ResultData.complete(bean?.resultData).apply {
        if (requestStatus == RequestStatus.ERROR) {
            onLoadError(error?.errCode, error?.errorMsg)
        }
    }
}
