/*
 * Runs one request through four stages (cache, start, network, complete) and hands a stage's data
 * to onSuccess only when that stage's ResultData has SUCCESS status. The cache loader is tried
 * first, and a mapped cached value ends the call. Otherwise the API outcome is wrapped by
 * ApiResponse.create. A success body goes through the transformer, whose output also feeds the
 * cache saver, and its code picks a success or error ResultData. The transformed value is kept in
 * result so the complete stage can carry its resultData.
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

/**
 * Delivers data to onSuccess only for SUCCESS results; start, error and complete states pass
 * through without a call.
 */
suspend fun simpleRequestData(
    action: RequestAction<Any?>,
    onSuccess: (T: Any?) -> Unit
) {
    // A cache hit ends the request: onSuccess gets the cached data and the API is never called.
    action.mLoadCache?.invoke()?.run {
        // The value!! throws if the cache returns a holder whose value is null.
        Transformations.map(MutableLiveData(value!!.resultData)) { _value ->
            ResultData.success(_value, true)
        }.value?.run {
            // Cached data is wrapped with the second flag true, while network data further down
            // gets false; the status check still decides whether onSuccess runs.
            if (requestStatus == RequestStatus.SUCCESS) {
                onSuccess(data)
            }
            return
        }
    }
    // Reached when there is no cache loader, the loader returns null, or the mapped value is null.
    ResultData.start<Any?>().run {
        if (requestStatus == RequestStatus.SUCCESS) {
            onSuccess(data)
        }
    }
    // Any throwable from the API call becomes an error response, so nothing escapes past this
    // point.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Stays null unless a success response yields a non-null transformed result; the complete
    // stage reads it at the end.
    var result: AppResult<*>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // The cache is saved only when the transformer gives a non-null result, and the write
            // runs on the IO dispatcher.
            action.transformer?.invoke(response.body)?.run {
                result = this
                // this@run is the transformed result, so the saver gets the same AppResult whose
                // code decides the outcome below.
                action.mSaveCache?.apply { withContext(Dispatchers.IO) { invoke(this@run) } }
            }
            val code = result?.code
            when {
                // Only code 0 reaches onSuccess; a null code from a missing result goes to the
                // error branch with code -100.
                code == 0 -> ResultData.success(result!!.resultData, false, result!!.msg)
                // both codes are reported to the caller as -1
                code == -1 || code == 488888888 ->
                    ResultData.error<Any?>(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    )
                else -> ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage))
            }.apply {
                if (requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(data)
                }
            }
        }
        is ApiErrorResponse -> {
            // The error response is logged before its exception becomes the error stage.
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception).run {
                if (requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(data)
                }
            }
        }
    }
    // With no transformed result, the complete state carries null data.
    ResultData.complete<Any?>(result?.resultData).apply {
        if (requestStatus == RequestStatus.SUCCESS) {
            onSuccess(data)
        }
    }
}
