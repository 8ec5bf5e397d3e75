/*
 * Runs one request described by a RequestAction. A cache hit ends it early. Otherwise the api
 * result is wrapped as an ApiResponse, converted by the action's transformer and saved through the
 * cache saver. It is then reported through ResultData start, then success or error, then complete.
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

suspend fun postDetailClickRequest(
    action: RequestAction<Any?>
) {
    // Both cache hooks are optional: a null loader or a null LiveData goes straight to the
    // request.
    val cache: androidx.lifecycle.LiveData<*>? =
        action.mLoadCache?.invoke()
    if (null != cache) {
        val result = (cache.value as AppResult<Any?>).resultData
        val data =
            Transformations.map(MutableLiveData<Any?>(result), PostDetailClickMapper)
        if (null != data.value) {
            // a cached value is used instead of requesting
            return
        }
    }
    ResultData.start<Any?>()
    // Any throwable from the api call is converted by ExceptionHandle and wrapped as well, so
    // failures go through the same response handling instead of escaping.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    var result: AppResult<Any?>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(response.body)
            result?.let {
                // The transformed result is saved on the IO dispatcher before its code is checked,
                // so results with error codes are cached as well.
                action.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1(it) } }
            }
            when (result?.code) {
                0 -> {
                    ResultData.success(result!!.resultData, false, result.msg)
                }
                // both codes are reported as error code -1
                -1,488888888 -> {
                    ResultData.error<Any?>(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    )
                }
                else -> {
                    // Also reached when result is null, because there is no transformer or it
                    // returned null; the error then carries code -100.
                    ResultData.error<Any?>(
                        AppException(
                            result?.resultCode
                                ?: -100, result?.resultMessage
                        )
                    )
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception)
        }
    }
    // Empty and error responses leave result null, so complete receives null for them.
    ResultData.complete(result?.resultData)
}
