/*
 * Sends a collection request described by a RequestAction and reports each stage to callback as a
 * success flag, the caller's actionCode unchanged, and an error message. A cached value, mapped by
 * PostCollectionMapper, is reported in place of the request when the mapping yields a value.
 * Otherwise a start status, the network outcome and a complete status are each checked in turn.
 * Only SUCCESS or ERROR statuses call back, so one request can call back more than once. The api
 * result passes through ApiResponse.create, the optional transformer and the optional save hook
 * before its code is mapped to success or error.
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
 * Reports each stage through callback with actionCode; a present cached value ends the call before
 * any request.
 */
suspend fun postCollectionRequest(
    action: RequestAction<Any?>,
    callback: (Boolean, actionCode: Int, msg: String?) -> Unit, actionCode: Int
) {
    // The load hook is optional; when the hook or its result is null, the request runs.
    val cache: androidx.lifecycle.LiveData<*>? =
        action.mLoadCache?.invoke()
    if (null != cache) {
        // Throws if the cached value is not an AppResult, including when it is null.
        val result = (cache.value as AppResult<*>).resultData
        val data =
            MutableLiveData(PostCollectionMapper.apply(result))
        // The mapper is applied directly, so the value read here is the mapped cache value.
        if (null != data.value) {
            // This is an unchecked cast of the mapped value; a cached START or COMPLETE status
            // reports nothing but still ends the call.
            when ((data.value as ResultData<Any?>).requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback(true, actionCode, null)
                }
                RequestStatus.ERROR -> {
                    val error = data.value?.error
                    callback(false, actionCode, error?.errorMsg)
                }
                else -> {
                }
            }
            // a cached value is reported instead of requesting
            return
        }
    }
    // The start state is passed through the same status dispatch; statuses other than success or
    // error report nothing.
    val start = ResultData.start<Any?>()
    when (start.requestStatus) {
        RequestStatus.SUCCESS -> {
            callback(true, actionCode, null)
        }
        RequestStatus.ERROR -> {
            val error = start.error
            callback(false, actionCode, error?.errorMsg)
        }
        else -> {
        }
    }
    val response = try {
        // Any throwable from the api call becomes an error response, so failures reach the
        // callback instead of propagating.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Stays null for empty and error responses, so the closing complete then carries null data.
    var result: AppResult<Any?>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // With no transformer, result stays null and the code dispatch falls to the else
            // branch, giving error code -100.
            result = action.transformer?.invoke(response.body)
            // Only a non-null transformed result is saved, and it is the same object whose code is
            // read below.
            result?.let {
                // Saving the cache runs on the IO dispatcher and completes before the result is
                // reported.
                action.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1(it) } }
            }
            // A null result has a null code, so it reaches the else branch.
            val resultData: ResultData<Any?> = when (result?.code) {
                0 -> {
                    // The non-null assertion holds because a code of 0 implies result is non-null.
                    ResultData.success(result!!.resultData, false, result.msg)
                }
                // both codes are reported as error code -1
                -1,488888888 -> {
                    ResultData.error(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    )
                }
                else -> {
                    // Codes other than 0, -1 and 488888888 keep the server result code, or -100
                    // when absent.
                    ResultData.error(
                        AppException(
                            result?.resultCode
                                ?: -100, result?.resultMessage
                        )
                    )
                }
            }
            // Reports true with a null message on success, and false with the error's errorMsg,
            // possibly null, on error.
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback(true, actionCode, null)
                }
                RequestStatus.ERROR -> {
                    val error = resultData.error
                    callback(false, actionCode, error?.errorMsg)
                }
                else -> {
                }
            }
        }
        is ApiErrorResponse -> {
            // Error responses are logged before being reported through the callback.
            L.e("出错数据", response.toString())
            // Built from the response's exception so that the ERROR branch can pass its errorMsg
            // on.
            val errorResult = ResultData.error<Any?>(response.exception)
            when (errorResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback(true, actionCode, null)
                }
                RequestStatus.ERROR -> {
                    callback(false, actionCode, errorResult.error?.errorMsg)
                }
                else -> {
                }
            }

        }
    }
    // Completion is always dispatched last, even after an error or empty response.
    val complete = ResultData.complete(result?.resultData)
    // Uses the same two-way check as the other stages; whether complete ever calls back depends
    // only on its requestStatus.
    when (complete.requestStatus) {
        RequestStatus.SUCCESS -> {
            callback(true, actionCode, null)
        }
        RequestStatus.ERROR -> {
            val error = complete.error
            callback(false, actionCode, error?.errorMsg)
        }
        else -> {
        }
    }
}
