/*
 * Runs one youth-tick request described by a RequestAction and reports only success through
 * onSuccess. request serves a cached value through YouthModeVMYouthTickMapper when the cache
 * loader yields one. Otherwise it calls the api, transforms and saves a successful body, and maps
 * the server code to ResultData. Errors are logged for ApiErrorResponse but otherwise produce no
 * visible effect here.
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

class YouthModeVMYouthTickRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: () -> Unit
) {
    /**
     * Only SUCCESS triggers onSuccess; START, ERROR and COMPLETE states are passed in but ignored.
     */
    private suspend fun dispatch(data: ResultData<*>) {
        if (data.requestStatus === RequestStatus.SUCCESS) {
            onSuccess.invoke()
        }
    }

    suspend fun request() {
        // Serve the cached result when one is available
        val mLoadCache = action.mLoadCache
        if (mLoadCache != null) {
            val cacheValue = mLoadCache()
            if (cacheValue != null) {
                // A null value inside the loader's result throws here; the mapper wraps the data
                // as a success with the flag true.
                val data = cacheValue.value!!
                val newData = YouthModeVMYouthTickMapper.apply(data.getResultData())
                if (newData != null) {
                    dispatch(newData)
                    return
                }
            }
        }
        dispatch(ResultData.start<Any?>())
        var baseResult: AppResult<Any?>? = null
        // A thrown exception is handed to ExceptionHandle and becomes the response handled below
        // rather than escaping request.
        val response: ApiResponse<AppResult<Any?>> = try {
            ApiResponse.create(action.api?.invoke())
        } catch (throwable: Throwable) {
            ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(throwable))
        }
        when (response) {
            is ApiEmptyResponse<*> -> {

            }
            is ApiSuccessResponse -> {
                val transformed = action.transformer?.invoke(
                    response.body
                )
                baseResult = transformed
                if (transformed != null) {
                    val mSaveCache = action.mSaveCache
                    if (mSaveCache != null) {
                        // The cache is written on the IO dispatcher before the code is dispatched,
                        // so onSuccess runs only after saving.
                        withContext(Dispatchers.IO) {
                            mSaveCache(transformed)
                        }
                    }
                }
                dispatchIntegerCode(baseResult = transformed)
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                dispatch(ResultData.error<Any?>(response.exception))
            }
        }
        dispatch(ResultData.complete(baseResult?.getResultData()))
    }

    /**
     * Only code 0 leads to onSuccess; -1 and 488888888 map to AppException(-1, resultMessage), and
     * other codes to resultCode or -100, all of which dispatch ignores.
     */
    private suspend fun dispatchIntegerCode(baseResult: AppResult<Any?>?) {
        val code: Int? = baseResult?.code
        when (code) {
            0 -> {
                dispatch(
                    ResultData.success(
                        baseResult!!.getResultData(), false, baseResult.msg
                    )
                )
            }
            // Both codes are reported as -1 with the server message
            -1, 488888888 -> dispatch(
                ResultData.error<Any?>(
                    AppException(-1, baseResult?.resultMessage)
                )
            )
            else -> dispatch(
                ResultData.error<Any?>(
                    AppException(baseResult?.resultCode ?: -100, baseResult?.resultMessage)
                )
            )
        }
    }
}
