/*
 * Runs one request described by a RequestAction and reports each outcome only through
 * callback(success, actionType == 1, errorMsg). If mLoadCache yields a non-null value, it is
 * wrapped via ResultData.success and reported, and the API is never called. Otherwise the function
 * passes through four states in order: start, the API call, a mapped success or error, and
 * complete. Each state goes through the same status check, so the callback fires only for states
 * whose status is SUCCESS or ERROR.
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

private suspend fun postLikeSimpleRequestData(
    action: RequestAction<Any?>,
    callback: (Boolean, Boolean, String?) -> Unit,
    actionType: Int,
) {
    // Holds the transformed response so the final complete state can carry its resultData; it
    // stays null after an empty or error response.
    var result: AppResult<*>? = null
    var resultData = action.mLoadCache?.invoke()?.let {
        Transformations.map(MutableLiveData(it.value!!.resultData)) { data ->
            ResultData.success(data, true)
        }
    }?.value
    if (resultData != null) {
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                callback(true, actionType == 1, null)
            }
            RequestStatus.ERROR -> {
                callback(false, actionType == 1, resultData.error?.errorMsg)
            }
            else -> {

            }
        }
        return
    }
    // The start state is checked like every other state, so the callback fires here only if start
    // carries a SUCCESS or ERROR status.
    resultData = ResultData.start<AppResult<*>>()
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            callback(true, actionType == 1, null)
        }
        RequestStatus.ERROR -> {
            callback(false, actionType == 1, resultData.error?.errorMsg)
        }
        else -> {

        }
    }
    //请求接口数据
    val apiResponse = try {
        // A throw from api is not propagated; ExceptionHandle turns it into an exception from
        // which an ApiResponse is built.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<*>>(ExceptionHandle.handleException(e))
    }
    // An ApiEmptyResponse fires no callback and leaves result null, so only the complete state
    // follows it.
    when (val response = apiResponse) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(response.body)
            val transformed = result
            if (transformed != null) {
                // The cache is written only when transformer returns non-null, and the write runs
                // on the IO dispatcher.
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it.invoke(transformed)
                    }
                }
            }
            // Maps the body's code: 0 gives success with resultData and msg; -1 and 488888888 both
            // give an error with code -1; any other code gives an error with resultCode. For
            // example, a null result has a null code, falls to else and gives AppException(-100,
            // null).
            resultData = when (result?.code) {
                0 -> {
                    ResultData.success(result.resultData, false, result.msg)
                }
                -1, 488888888 -> {
                    ResultData.error(AppException(-1, result?.resultMessage))
                }
                else -> {
                    ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                }
            }
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback(true, actionType == 1, null)
                }
                RequestStatus.ERROR -> {
                    callback(false, actionType == 1, resultData.error?.errorMsg)
                }
                else -> {

                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // The network error's own exception becomes the error reported to the callback.
            resultData = ResultData.error(response.exception)
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback(true, actionType == 1, null)
                }
                RequestStatus.ERROR -> {
                    callback(false, actionType == 1, resultData.error?.errorMsg)
                }
                else -> {

                }
            }
        }
    }
    // Complete runs after every non-cache path and carries result?.resultData, which is null after
    // an empty or error response.
    resultData = ResultData.complete(result?.resultData)
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            callback(true, actionType == 1, null)
        }
        RequestStatus.ERROR -> {
            callback(false, actionType == 1, resultData.error?.errorMsg)
        }
        else -> {

        }
    }
}
