/*
 * Runs one setYouthMode request described by a RequestAction and turns the outcome into ResultData
 * states. request first tries the action's cache loader; a usable cached value is dispatched as a
 * success and the network is skipped. Otherwise it calls the action's api, transforms and
 * optionally caches a successful body, then maps the server code to success or error. Every state
 * goes through dispatch, which only acts on SUCCESS and ERROR.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.utils.toastShortCenter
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
import com.ralnenor.module_main.utils.GlobalData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

class YouthModeVMSetYouthModeRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: () -> Unit
) {
    /**
     * START and COMPLETE states reach this method but have no effect;
     * GlobalData.checkYouthMode(true) runs before onSuccess.
     */
    private suspend fun dispatch(data: ResultData<*>) {
        if (data.requestStatus === RequestStatus.SUCCESS) {
            GlobalData.checkYouthMode(true)
            onSuccess.invoke()
        } else if (data.requestStatus === RequestStatus.ERROR) {
            toastShortCenter(data.error?.errorMsg)
        }
    }

    suspend fun request() {
        // Serve the cached result when one is available
        val mLoadCache = action.mLoadCache
        if (mLoadCache != null) {
            val cacheValue = mLoadCache()
            if (cacheValue != null) {
                // The cache loader's result must hold a non-null value, otherwise this throws; the
                // data is re-wrapped as a success with the flag true, where network results use
                // false.
                val data = cacheValue.value!!
                val dataMap = Transformations.map(
                    MutableLiveData(data.getResultData()),
                    { d -> ResultData.success(d, true) }
                )
                val newData = dataMap.value
                // A null mapped value falls through to the network request instead of returning.
                if (newData != null) {
                    dispatch(newData)
                    return
                }
            }
        }
        dispatch(ResultData.start<Any?>())
        var baseResult: AppResult<Any?>? = null
        // Exceptions thrown by the api call are not rethrown; ExceptionHandle's result is turned
        // into the response that the when below handles.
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
                        // The save runs on the IO dispatcher and finishes before the code is
                        // dispatched, so onSuccess runs after the cache write; a null transformed
                        // result is never saved.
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
        // Sent on every network path, though dispatch ignores COMPLETE.
        dispatch(ResultData.complete(baseResult?.getResultData()))
    }

    /**
     * Code 0 becomes a success carrying msg; -1 and 488888888 become AppException(-1,
     * resultMessage); any other code, including a null result, uses resultCode or -100. Example:
     * with no transformer, baseResult is null, giving AppException(-100, null) and a toast.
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
