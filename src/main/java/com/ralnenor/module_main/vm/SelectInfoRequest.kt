/*
 * Runs one request described by a RequestAction and reports each stage through onSuccess or
 * onFail. A usable cached value ends the call at once. Otherwise a start marker, the API call's
 * outcome and a completion marker are each wrapped in ResultData and dispatched by status, so the
 * callbacks can be invoked several times in one call.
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

suspend fun selectInfoRequest(
                                action: RequestAction<Any?>,
                                onSuccess: (Any?) -> Unit,
                                onFail: (errorMsg: String) -> Unit
) {
    // Cached data, when present, is delivered instead of running the request
    val loadCache = action.mLoadCache?.invoke()
    if (loadCache != null) {
        // The cached ResultData goes through SelectInfoMapper, and only the mapped value's status
        // picks the callback.
        val resultData = loadCache.value!!.resultData
        val liveData = Transformations.map(MutableLiveData(resultData), SelectInfoMapper)
        // When the mapping yields null, the cache is ignored and the request below runs as if
        // nothing were cached.
        if (liveData.value != null) {
            when (liveData.value!!.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess(liveData.value!!.data)
                }
                RequestStatus.ERROR -> {
                    onFail(liveData.value!!.error?.errorMsg ?: "")
                }
                else -> {}
            }
            return
        }
    }
    // A callback fires only for SUCCESS or ERROR, and any other status of the start marker is
    // ignored.
    val startData = ResultData.start()
    when (startData.requestStatus) {
        RequestStatus.SUCCESS -> {
            onSuccess(startData.data)
        }
        RequestStatus.ERROR -> {
            onFail(startData.error?.errorMsg ?: "")
        }
        else -> {}
    }
    // Stays null for empty or error responses, so the completion step receives null data.
    var result: AppResult<*>? = null
    when (val apiResponse =
        try {
            // Exceptions thrown by the api lambda go through ExceptionHandle and
            // ApiResponse.create instead of propagating out of this function.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
        is ApiSuccessResponse -> {
            // With no transformer the result and its code are null, so the else branch below
            // reports code -100 with a null message.
            result = action.transformer?.invoke(apiResponse.body)
            if (result != null) {
                val cacheResult = result
                action.mSaveCache?.let {
                    // Saving runs on the IO dispatcher and finishes before any callback for this
                    // response, and null results are never saved.
                    withContext(Dispatchers.IO) {
                        it(cacheResult)
                    }
                }
            }
            // For example, code 0 gives success with resultData and msg, while code 5 gives an
            // error built from resultCode (or -100) and resultMessage.
            val codeData = when (result?.code) {
                0 -> ResultData.success(result.resultData, false, msg = result.msg)
                -1, 488888888 -> {
                    ResultData.error(AppException(-1, result?.resultMessage))
                }
                else -> ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
            }
            when (codeData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess(codeData.data)
                }
                RequestStatus.ERROR -> {
                    onFail(codeData.error?.errorMsg ?: "")
                }
                else -> {}
            }
        }
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            val errorData = ResultData.error(apiResponse.exception)
            when (errorData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess(errorData.data)
                }
                RequestStatus.ERROR -> {
                    onFail(errorData.error?.errorMsg ?: "")
                }
                else -> {}
            }
        }
    }
    // Reached after every response type, including an empty one, but never by the cached path,
    // which returned earlier.
    val completeData = ResultData.complete(result?.resultData)
    when (completeData.requestStatus) {
        RequestStatus.SUCCESS -> {
            onSuccess(completeData.data)
        }
        RequestStatus.ERROR -> {
            onFail(completeData.error?.errorMsg ?: "")
        }
        else -> {}
    }
}
