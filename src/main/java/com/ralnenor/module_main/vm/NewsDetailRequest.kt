/*
 * Loads a news detail through a RequestAction and reports the outcome only through the onSuccess
 * and onError callbacks. A non-null cached value short-circuits the network call. Otherwise a
 * start result is dispatched, the api is invoked, and the body is transformed. A transformed
 * result is saved to the cache before its code is mapped to success or error. dispatchResult
 * forwards only SUCCESS and ERROR results and ignores every other status.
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
import com.ralnenor.module_main.model.HomeNewsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun requestNewsDetail(
    action: RequestAction<Any?>,
    onSuccess: (HomeNewsBean) -> Unit,
    onError: (String) -> Unit
) {
    // A cached value, when present, is delivered instead of making the request
    action.mLoadCache?.let {
        val liveData = it.invoke()

        if (liveData != null) {
            // When the cache holds no value, the cached branch falls through to the network request.
            val cached = liveData.value
            if (cached != null) {
                // The true flag marks the result as coming from the cache, and returning here
                // skips both the start and complete dispatches.
                dispatchResult(ResultData.success(cached.resultData, true), onSuccess, onError)
                return
            }
        }
    }

    dispatchResult(ResultData.start(), onSuccess, onError)

    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        // Any throwable from the api is turned into an ApiResponse, so a failure reaches the
        // ApiErrorResponse branch instead of escaping to the caller.
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }

    val result = when (apiResponse) {
        is ApiSuccessResponse -> {
            val newResult = action.transformer(apiResponse.body) as AppResult<HomeNewsBean>?
            newResult?.let {
                action.mSaveCache?.let {
                    // The save runs on the IO dispatcher and finishes before any callback fires.
                    withContext(Dispatchers.IO) {
                        it.invoke(newResult)
                    }
                }
            }
            // A null transform result skips the cache and falls to the else branch of
            // dispatchCode, which reports an error with code -100.
            dispatchCode(newResult, onSuccess, onError)
            newResult
        }

        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            dispatchResult(ResultData.error(apiResponse.exception), onSuccess, onError)
            null
        }

        is ApiEmptyResponse -> {
            // An empty response triggers no callback; only the complete result below is
            // dispatched.
            null
        }
    }
    dispatchResult(ResultData.complete(result?.resultData), onSuccess, onError)
}

private fun dispatchCode(
    result: AppResult<HomeNewsBean>?,
    onSuccess: (HomeNewsBean) -> Unit,
    onError: (String) -> Unit
) {
    // For example, code 0 gives success with the result's msg, code -1 gives an error with code
    // -1, and code 7 gives an error carrying resultCode.
    val newResult = when (result?.code) {
        0 -> {
            ResultData.success(result.resultData, false, result.msg)
        }

        488888888, -1 -> {
            ResultData.error(AppException(-1, result?.resultMessage))
        }

        else -> {
            ResultData.error(
                AppException(
                    result?.resultCode ?: -100,
                    result?.resultMessage
                )
            )
        }
    }

    dispatchResult(newResult, onSuccess, onError)
}

private fun dispatchResult(
    data: ResultData<Any?>,
    onSuccess: (HomeNewsBean) -> Unit,
    onError: (String) -> Unit
) {
    // A SUCCESS result with null data calls onError, so onSuccess never receives null.
    when (data.requestStatus) {
        RequestStatus.SUCCESS -> {
            (data.data as HomeNewsBean?)?.let { onSuccess(it) } ?: onError("获取不到草稿信息")
        }

        RequestStatus.ERROR -> {
            onError(data.error?.errorMsg ?: "获取草稿信息失败")
        }

        else -> {}
    }
}
