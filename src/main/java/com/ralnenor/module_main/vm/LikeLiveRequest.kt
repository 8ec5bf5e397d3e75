/*
 * Runs a like-live request described by a RequestAction and reduces each stage to a callback or a
 * failure toast. If the action can load a cached result, that result is mapped and reported, and
 * the call ends early. Otherwise a start status is reported, then the API is invoked. The response
 * body is transformed, optionally cached, and its code picks a success or error ResultData. Every
 * ResultData is handled the same way: SUCCESS calls success, ERROR shows a toast and LOADING does
 * nothing. So success may run more than once in one call.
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
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

suspend fun likeLiveRequest(
    action: RequestAction<Any?>,
    success: () -> Unit,
) {
    // A cached result, when present, is reported instead of making the request
    action.mLoadCache?.invoke()?.let { cacheLiveData ->
        val cacheResultData = cacheLiveData.value!!.resultData
        // Wraps the cached data in a fresh LiveData so LikeLiveResultMapper can turn it into a
        // ResultData.
        val caheTransLiveData = Transformations.map(MutableLiveData(cacheResultData), LikeLiveResultMapper)
        caheTransLiveData.value?.run {
            when (requestStatus) {
                RequestStatus.LOADING -> {
                }
                RequestStatus.SUCCESS -> {
                    success()
                }
                RequestStatus.ERROR -> {
                    toast("操作失败")
                }
            }
            // Returning here skips the start status, the network call and the complete status.
            return
        }
    }

    // The start status goes through the same three-way handling before any request is made.
    when (ResultData.start().requestStatus) {
        RequestStatus.LOADING -> {
        }
        RequestStatus.SUCCESS -> {
            success()
        }
        RequestStatus.ERROR -> {
            toast("操作失败")
        }
    }
    val response: ApiResponse<Any?>
    // Any throwable from the API call is passed through ExceptionHandle into an ApiResponse, so
    // failures are handled by the when below instead of leaving this function.
    response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    // Stays null unless the response is a success; in that case complete receives null data.
    var transResult: com.ralnenor.lib_network.base.AppResult<Any?>? = null
    when (response) {
        is ApiSuccessResponse -> {
            // Without a transformer successResult is null, so its code matches no case. The else
            // branch then reports an AppException with code -100.
            val successResult: AppResult<Any?>? = action.transformer?.invoke(response.body)
            transResult = successResult
            if (null != successResult) {
                val saveCache = action.mSaveCache
                if (null != saveCache) {
                    // Saving runs on Dispatchers.IO and happens before the code is checked, so
                    // results with error codes are cached too.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(successResult)
                    }
                }
            }
            when (successResult?.code) {
                0 -> {
                    // The !! holds here because a code of 0 means successResult is non-null.
                    when (ResultData.success(successResult!!.resultData, false, successResult.msg).requestStatus) {
                        RequestStatus.LOADING -> {
                        }
                        RequestStatus.SUCCESS -> {
                            success()
                        }
                        RequestStatus.ERROR -> {
                            toast("操作失败")
                        }
                    }
                }
                // These codes are reported with code -1
                -1, 488888888 -> {
                    when (ResultData.error(
                        AppException(
                            -1,
                            successResult?.resultMessage
                        )
                    ).requestStatus) {
                        RequestStatus.LOADING -> {
                        }
                        RequestStatus.SUCCESS -> {
                            success()
                        }
                        RequestStatus.ERROR -> {
                            toast("操作失败")
                        }
                    }
                }
                else -> {
                    // Other codes report the result's resultCode and resultMessage; -100 is used
                    // only when resultCode is null.
                    when (ResultData.error(
                        AppException(
                            successResult?.resultCode ?: -100,
                            successResult?.resultMessage
                        )
                    ).requestStatus) {
                        RequestStatus.LOADING -> {
                        }
                        RequestStatus.SUCCESS -> {
                            success()
                        }
                        RequestStatus.ERROR -> {
                            toast("操作失败")
                        }
                    }
                }
            }
        }
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据" ,"${response.toString()}")
            when (ResultData.error(response.exception).requestStatus) {
                RequestStatus.LOADING -> {
                }
                RequestStatus.SUCCESS -> {
                    success()
                }
                RequestStatus.ERROR -> {
                    toast("操作失败")
                }
            }
        }
    }
    // Complete is handled after every response type, the empty one included, with the transformed
    // data or null.
    when (ResultData.complete(transResult?.resultData).requestStatus) {
        RequestStatus.LOADING -> {
        }
        RequestStatus.SUCCESS -> {
            success()
        }
        RequestStatus.ERROR -> {
            toast("操作失败")
        }
    }
}
