/*
 * Runs a reward-info refresh through a RequestAction and hands data to onSuccess. An optional
 * cache lookup comes first and can end the call early. If it does not, the flow emits a start
 * state, calls the api, and turns any thrown error into an ApiResponse. It then sorts the result
 * by response type and result code, and ends with a complete state. Every state passes through the
 * same check, so onSuccess runs only for states whose requestStatus is SUCCESS.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
 * Callback that receives the data of each SUCCESS-status state; the payload is untyped.
 */
typealias RefreshRewardInfoSuccessResult = (Any?) -> Unit

suspend fun requestRefreshRewardInfo(
    action: RequestAction<Any?>,
    onSuccess: RefreshRewardInfoSuccessResult,
) {
    // The cache loader's return is cast to LiveData of AppResult, and its current value is
    // dereferenced with !!.
    action.mLoadCache?.invoke()?.let { task ->
        val result = (task as LiveData<AppResult<*>>).value!!.resultData
        // When the mapped LiveData holds a value, its status is checked, and the return skips the
        // start state and the network call.
        Transformations.map(MutableLiveData(result), { d -> ResultData.success(d, true) }).value?.let { err ->
            when (err.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess(err.data)
                }
                else -> {}
            }
            return
        }
    }

    // The start state goes through the same SUCCESS filter as every later state.
    ResultData.start<Any?>().let { err ->
        when (err.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess(err.data)
            }
            else -> {}
        }
    }

    // Any Throwable from the api call is turned into an ApiResponse by ExceptionHandle, so
    // failures arrive in the branches below and are not thrown.
    val response: ApiResponse<AppResult<Any?>> = try {
        val response = action.api?.invoke()
        ApiResponse.create(response)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    when (response) {
        is ApiSuccessResponse -> {
            // The result is null when the action has no transformer, and that null then falls into
            // the else branch of the code switch.
            val result = action.transformer?.invoke(response.body)
            result?.let {
                // Saving runs on Dispatchers.IO and is awaited before any result state is
                // reported.
                action.mSaveCache?.let { f ->
                    withContext(Dispatchers.IO) {
                        f(it)
                    }
                }
            }
            when (result?.code) {
                // Code 0 builds a success state that carries the message from the result.
                0 -> {
                    ResultData.success(result.resultData, false, result.msg).let { err ->
                        when (err.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess(err.data)
                            }
                            else -> {}
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both listed codes become an AppException with code -1 and the result's
                    // message.
                    ResultData.error<Any?>(AppException(-1, result?.resultMessage)).let { err ->
                        when (err.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess(err.data)
                            }
                            else -> {}
                        }
                    }
                }
                else -> {
                    // Any other code, or a null result, uses resultCode, falling back to -100 when
                    // result is null.
                    ResultData.error<Any?>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    ).let { err ->
                        when (err.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess(err.data)
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Complete is emitted after each code branch and carries resultData, which is null
            // when result is null.
            ResultData.complete(result?.resultData).let { err ->
                when (err.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess(err.data)
                    }
                    else -> {}
                }
            }
        }
        is ApiEmptyResponse -> {
            // An empty response only completes with null data.
            ResultData.complete<Any?>(null).let { err ->
                when (err.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess(err.data)
                    }
                    else -> {}
                }
            }

        }
        is ApiErrorResponse -> {
            // Error responses are logged, then produce an error state followed by a complete
            // state.
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception).let { err ->
                when (err.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess(err.data)
                    }
                    else -> {}
                }
            }
            ResultData.complete<Any?>(null).let { err ->
                when (err.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess(err.data)
                    }
                    else -> {}
                }
            }
        }
    }
}
