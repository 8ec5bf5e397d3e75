/*
 * Sends the mark-as-read request described by a RequestAction and discards every outcome. Unlike
 * loadRequest, no ResultData built here reaches onLoadListSuccess, onLoadError or any other
 * view-model callback. It keeps the same stage order: cache check, start, api call with caught
 * exceptions, transform and cache save, code mapping, then complete.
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
import com.ralnenor.lib_network.request.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * 将未读消息标记为已读，结果不做处理
 */
internal suspend fun MessageCommentViewModel.markMshReadRequest(action: RequestAction<Any?>) {
    // When the mapped cache value is non-null, the function returns before any request is sent.
    val mCacheResult = action.mLoadCache?.invoke()
    if (mCacheResult != null) {
        val cacheResult = mCacheResult.value!!.resultData
        val transform = Transformations.map(MutableLiveData(cacheResult)) {
            ResultData.success<Any?>(it, true)
        }
        if (transform.value != null) {
            return
        }
    }
    // The start ResultData is created but not inspected.
    ResultData.start<AppResult<*>?>()
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        // Exceptions from the api call are caught and wrapped, so a failed mark-read does not
        // propagate out of this suspend function.
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(throwable))
    }
    val requestResult: AppResult<*>? = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            val result: AppResult<*>? = action.transformer?.invoke(response.body)
            if (result != null) {
                // Any non-null transformed result is saved on Dispatchers.IO, whatever its code.
                action.mSaveCache?.let { cache ->
                    withContext(Dispatchers.IO) {
                        cache.invoke(result)
                    }
                }
            }
            // The code mapping matches loadRequest: 0 is success, -1 and 488888888 become -1, and
            // a null result gives -100. The built value is dropped.
            when (result?.code) {
                0 -> ResultData.success<Any?>(result.resultData, false, result.msg)
                -1, 488888888 -> ResultData.error<Any?>(
                    AppException(
                        -1,
                        result?.resultMessage
                    )
                )
                else -> ResultData.error<Any?>(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                )
            }
            result
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception)
            null
        }
    }
    // complete receives the transformed resultData, or null for empty or error responses, and its
    // return value is unused.
    ResultData.complete<Any?>(requestResult?.resultData)
}
