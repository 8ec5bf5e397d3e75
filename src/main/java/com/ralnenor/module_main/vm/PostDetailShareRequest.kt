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

suspend fun postDetailShareRequest(action: RequestAction<Any?>) {
    action.mLoadCache?.let {
        val cacheLiveData = it()
        // Only a cache LiveData whose current value is non-null is considered; its resultData is
        // mapped into ResultData.success with true, where the network path passes false.
        if (cacheLiveData?.value != null) {
            // The value was checked above, so the !! holds here.
            Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) { data ->
                ResultData.success(data, true)
            }.value?.let { data ->
                return
            }
        }
    }
    ResultData.start<Any?>()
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
            // An error response is logged, reported with its exception and then completed with
            // null, so the code check below is skipped.
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception)
            ResultData.complete(null)
            return
        }
    }

    // A result with code 5 is reported as AppException(resultCode, resultMessage), and when
    // resultCode is null the code falls back to -100.
    when (result?.code) {
        0 -> ResultData.success(result.resultData, false, result.msg)
        -1, 488888888 -> ResultData.error(AppException(-1, result?.resultMessage))
        else -> ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
    }
    ResultData.complete(result?.resultData)
}
