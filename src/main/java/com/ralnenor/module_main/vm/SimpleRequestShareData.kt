/*
 * Runs a RequestAction whose result is expected to be a LeaderShareModel, calling onSuccess only
 * with data that a ResultData marks SUCCESS. A cached value that maps to a non-null result ends
 * the call. Otherwise the start result, the api call, the transformer with its IO cache save, a
 * branch on the result code and a final complete result each get the same SUCCESS check, in that
 * order. Failures reach no callback, toast or flag, and only error responses are logged.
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
import com.ralnenor.module_main.model.LeaderShareModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * onSuccess is the only output, so a caller sees errors only through the log. The function must
 * run in a coroutine because the cache save switches to Dispatchers.IO.
 */
private suspend fun simpleRequestShareData(
    action: RequestAction<Any?>,
    onSuccess: (LeaderShareModel) -> Unit
) {
    // 内存结果
    action.mLoadCache?.invoke()?.run {
        // The !! requires the cached LiveData to hold a value, and the cast below requires its
        // data to be a LeaderShareModel; otherwise this throws.
        val ld = Transformations.map(MutableLiveData(value!!.resultData)) {
            ResultData.success(it, true)
        }
        ld.value?.requestStatus?.run {
            if (this == RequestStatus.SUCCESS) {
                ld.value?.data?.run {
                    onSuccess(this as LeaderShareModel)
                }
            }
        }
        // a cached result ends the request here
        if (ld.value != null) return
    }
    ResultData.start<LeaderShareModel>().run {
        requestStatus?.run {
            if (this == RequestStatus.SUCCESS) {
                data?.run {
                    onSuccess(this)
                }
            }
        }
    }

    // Exceptions from the api lambda are turned into a response through ExceptionHandle instead of
    // escaping to the caller.
    val apiResult = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<*>>(ExceptionHandle.handleException(e))
    }
    // andThen is the transformed body of a success response. It is null for an error or empty
    // response, a missing transformer, or a transformer that returns null. The cache is saved
    // before any code check.
    val andThen = when (apiResult) {
        is ApiSuccessResponse -> run anThen@{
            // request success
            action.transformer?.invoke(apiResult.body)?.apply {
                action.mSaveCache?.run {
                    withContext(Dispatchers.IO) {
                        invoke(this@apply)
                    }
                }
            }?.let {
                // The labeled return makes the saved result the value of the run block; the line
                // after it yields null when nothing was transformed.
                return@anThen it
            }
            return@anThen null
        }
        is ApiErrorResponse -> null
        is ApiEmptyResponse -> null
    }
    andThen?.run {
        // The code picks the ResultData: 0 gives success with msg, 488888888 and -1 give an error
        // with code -1, and any other code keeps resultCode, so 404 stays 404. onSuccess runs only
        // if the built result reports SUCCESS.
        when (code) {
            0 -> {
                ResultData.success(resultData, false, msg).apply {
                    requestStatus?.run {
                        when (this) {
                            RequestStatus.SUCCESS -> {
                                data?.run {
                                    // Unchecked cast: a resultData of another type throws
                                    // ClassCastException here.
                                    onSuccess(this as LeaderShareModel)
                                }
                            }
                            else -> {
                                // no doing
                            }
                        }
                    }
                }

            }
            488888888, -1 -> {
                ResultData.error<LeaderShareModel>(
                    AppException(
                        -1,
                        resultMessage
                    )
                ).apply {
                    requestStatus?.run {
                        when (this) {
                            RequestStatus.SUCCESS -> {
                                data?.run {
                                    onSuccess(this)
                                }
                            }
                            else -> {
                                // no doing
                            }
                        }
                    }
                }
            }
            else -> {
                ResultData.error<LeaderShareModel>(
                    AppException(
                        resultCode,
                        resultMessage
                    )
                ).apply {
                    requestStatus?.run {
                        when (this) {
                            RequestStatus.SUCCESS -> {
                                data?.run {
                                    onSuccess(this)
                                }
                            }
                            else -> {
                                // no doing
                            }
                        }
                    }
                }
            }
        }
    } ?: run {
        // Reached only when andThen is null. A success response without transformed data builds an
        // error with code -100, an error response is logged and wrapped, and an empty response
        // does nothing.
        apiResult?.run {
            when (this) {
                is ApiSuccessResponse -> {
                    ResultData.error<LeaderShareModel>(
                        AppException(
                            -100,
                            null
                        )
                    ).apply {
                        requestStatus?.run {
                            when (this) {
                                RequestStatus.SUCCESS -> {

                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                else -> {
                                    // no doing
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", apiResult.toString())
                    ResultData.error<LeaderShareModel>(exception).apply {
                        requestStatus?.run {
                            when (this) {
                                RequestStatus.SUCCESS -> {

                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                else -> {
                                    // no doing
                                }
                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
        }
    }
    // Runs on every path that got past the cache check, so error and empty responses complete with
    // null data. A non-null resultData that is not a LeaderShareModel makes the cast throw.
    ResultData.complete<LeaderShareModel>(andThen?.resultData as LeaderShareModel?).apply {
        requestStatus?.run {
            when (this) {
                RequestStatus.SUCCESS -> {

                    data?.run {
                        onSuccess(this)
                    }
                }
                else -> {
                    // no doing
                }
            }
        }
    }
}
