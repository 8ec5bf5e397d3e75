/*
 * Sends a three-check request for a ThreeCheckFirstVo and reports the outcome through two
 * callbacks rather than observable state. threeCheck wraps apiService().threeCheck in a
 * RequestAction, then, inside viewModelScope, may serve a cached value; otherwise it calls the
 * API, wraps the outcome in an ApiResponse, runs the body through the action's transformer and
 * saves it to cache. Every stage sends a ResultData through one local dispatch lambda, which picks
 * onSuccess or fail by request status.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.body.ThreeCheckFirstVo
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ThreeCheckFirstViewModel(application: Application): BaseViewModel(application) {
    /**
     * onSuccess receives no data; fail receives the error message, which may be null.
     */
    fun threeCheck(bean: ThreeCheckFirstVo,onSuccess:()->Unit, fail:(fail:String?)->Unit) {
        val action = RequestAction<String>()
        action.api { apiService().threeCheck(bean) }
        viewModelScope.launch {
            // Forwards every request state to the callbacks
            val dispatch = { data: ResultData<String> ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    fail(data.error?.errorMsg)
                }
            }

            // A cached value, if present, is delivered instead of a request
            val loadCache = action.mLoadCache?.invoke()
            if (loadCache != null) {
                val cached = Transformations.map(MutableLiveData(loadCache.value!!.resultData)) {
                    ResultData.success(it, true)
                }.value
                // The network request is skipped only when the mapped cached value is non-null;
                // otherwise control falls through to the call below.
                if (cached != null) {
                    dispatch(cached)
                    return@launch
                }
            }

            dispatch(ResultData.start())
            // Any exception thrown by the API call becomes an error response via ExceptionHandle,
            // so it reaches fail rather than escaping the coroutine.
            val response: ApiResponse<AppResult<String>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            val result: AppResult<String>? = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val transformed = action.transformer?.invoke(response.body)
                    if (transformed != null) {
                        // Saving runs on the IO dispatcher before the code check, so a transformed
                        // result with a non-zero code is cached too.
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(transformed) }
                        }
                    }
                    if (transformed != null && transformed.code == 0) {
                        dispatch(ResultData.success(transformed.resultData, false, transformed.msg))
                    } else {
                        // A null transformed result gives AppException(-100, null). Code -1 or
                        // 488888888 gives error code -1. Any other code uses resultCode, or -100
                        // when that is null.
                        when (transformed?.code) {
                            -1, 488888888 -> dispatch(
                                ResultData.error(AppException(-1, transformed?.resultMessage))
                            )
                            else -> dispatch(
                                ResultData.error(
                                    AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)
                                )
                            )
                        }
                    }
                    transformed
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    // The exception is logged first, then forwarded, and the result becomes null.
                    dispatch(ResultData.error(response.exception))
                    null
                }
            }

            // Complete is sent after both the success and the error paths, carrying resultData or
            // null.
            dispatch(ResultData.complete(result?.resultData))
        }
    }
}
