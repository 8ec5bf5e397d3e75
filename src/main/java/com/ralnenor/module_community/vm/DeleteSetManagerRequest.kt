/*
 * Runs the delete-set-manager request for CommunityDetailVM and sends each stage to
 * handleDeleteSetManagerData. A RequestAction wraps the API call, and a cached result from the
 * action can end the work before any request. Otherwise a start state is sent, then the call's
 * result or exception becomes an ApiResponse. Success or error states follow, and a complete state
 * comes last.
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

suspend fun CommunityDetailVM.deleteSetManager(
    circleId: String,
    userId: String
) {
    // Only the api hook is configured here; mLoadCache, mSaveCache and transformer are read as
    // RequestAction provides them.
    val action = RequestAction<Any>().apply {
        api { deleteSetManagerCall(circleId = circleId, userId = userId) }
    }

    // Cached data, when present, is delivered instead of a request
    val cache = action.mLoadCache?.invoke()
    if (cache != null) {
        val cachedData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
            ResultData.success(it, true)
        }
        if (cachedData.value != null) {
            handleDeleteSetManagerData(cachedData.value!!)
            return
        }
    }

    handleDeleteSetManagerData(ResultData.start<Any>())

    // Exceptions thrown by the call are turned into a response by ExceptionHandle instead of
    // propagating.
    val response: ApiResponse<AppResult<Any>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    val result: AppResult<Any>? = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            val transformed = action.transformer?.invoke(response.body)
            if (transformed != null) {
                // The save runs on the IO dispatcher and is awaited, so it finishes before any
                // state is sent.
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) { saveCache(transformed) }
                }
            }
            val code = transformed?.code
            // For example, code 0 sends a success that carries msg and is flagged false, unlike
            // the cached path.
            if (transformed != null && code != null && code == 0) {
                handleDeleteSetManagerData(
                    ResultData.success(transformed.resultData, false, transformed.msg)
                )
            } else if (transformed != null && code != null && (code == -1 || code == 488888888)) {
                handleDeleteSetManagerData(
                    ResultData.error<Any>(AppException(-1, transformed.resultMessage))
                )
            } else {
                // This covers other codes, a null code and a null result; a null result gives
                // AppException(-100, null).
                handleDeleteSetManagerData(
                    ResultData.error<Any>(
                        AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)
                    )
                )
            }
            // Returned so the final complete state can carry its resultData.
            transformed
        }
        is ApiErrorResponse -> {
            L.e("\u51fa\u9519\u6570\u636e", response.toString())
            handleDeleteSetManagerData(ResultData.error<Any>(response.exception))
            null
        }
    }

    // Reached on every non-cached path; the data is null after an empty or error response.
    handleDeleteSetManagerData(ResultData.complete(result?.resultData))
}

/**
 * Only SUCCESS and ERROR states have effects; other states pass through without action.
 */
private fun CommunityDetailVM.handleDeleteSetManagerData(data: ResultData<*>) {
    if (data.requestStatus == RequestStatus.SUCCESS) {
        // Posts true whatever the payload is; postValue can be called off the main thread.
        setManager.postValue(true)
    } else if (data.requestStatus == RequestStatus.ERROR) {
        onLoadError(data.error?.errCode, data.error?.errorMsg)
    }
}
