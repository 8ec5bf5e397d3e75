package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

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

suspend fun postDetailClickRequest(action: RequestAction<Any?>) {
    action.mLoadCache?.let {
        val cacheLiveData = it()
        if (cacheLiveData != null) {
            Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) { data ->
                ResultData.success(data, true)
            }.value?.let { data ->
                return
            }
        }
    }
    // start is reached only when the cache check did not return, so a cache hit emits neither
    // start nor complete.
    ResultData.start()
    val response: ApiResponse<AppResult<Any?>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    val result = when (response) {
        is ApiEmptyResponse -> {
            ResultData.complete(null)
            return
        }
        is ApiSuccessResponse -> {
            val data = action.transformer?.invoke(response.body)
            // mSaveCache sees only non-null transformed data, and the write is switched to
            // Dispatchers.IO and awaited.
            data?.let { resultData ->
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it.invoke(resultData)
                    }
                }
            }
            data
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            ResultData.error(response.exception)
            ResultData.complete(null)
            return
        }
    }

    // When transformer is missing or returns null, result is null, its code is null and the else
    // branch reports AppException(-100, null).
    when (result?.code) {
        0 -> ResultData.success(result.resultData, false, result.msg)
        -1, 488888888 -> ResultData.error(AppException(-1, result?.resultMessage))
        else -> ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
    }
    // complete receives resultData whether the code branch chose success or error, and null when
    // result is null.
    ResultData.complete(result?.resultData)
}
