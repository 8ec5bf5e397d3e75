/*
 * Runs a preview request through a RequestAction and reports each stage through string callbacks
 * instead of LiveData. If the action supplies a loaded cache whose mapped value is available, that
 * value is delivered and the network call is skipped. Otherwise a start stage, the api call, the
 * transformer, an optional cache save and a completion stage run in order. Each stage's ResultData
 * reaches onSuccess or onFail by its status, so the callbacks may fire more than once, and null
 * success data becomes an empty string.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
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
 * Wraps any input as ResultData.success with true as the second argument, and is used only on the
 * cached path.
 */
private object PreviewResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}

internal suspend fun previewSimpleRequest(
    action: RequestAction<Any?>,
    onSuccess: (previewUrl: String) -> Unit,
    onFail: (error: Throwable?) -> Unit
) {
    // A cached result that maps to a value is delivered instead of making the request
    action.mLoadCache?.invoke()?.let { cache ->
        val resultDataSource = Transformations.map(MutableLiveData(cache.value!!.resultData), PreviewResultMapper)
        resultDataSource.value?.let { cached ->
            when {
                cached.requestStatus == RequestStatus.SUCCESS -> {
                    onSuccess.invoke((cached.data as String?) ?: "")
                }
                cached.requestStatus == RequestStatus.ERROR -> {
                    onFail.invoke(cached.error)
                }
            }
            // Returning here skips the start stage, the request and the completion stage.
            return
        }
    }
    val start = ResultData.start<Any?>()
    when {
        start.requestStatus == RequestStatus.SUCCESS -> {
            onSuccess.invoke((start.data as String?) ?: "")
        }
        start.requestStatus == RequestStatus.ERROR -> {
            onFail.invoke(start.error)
        }
    }

    /*
     * important step!
     * 发起network请求
     */
    val apiResponse: ApiResponse<*> = try {
        // The api result is cast unchecked to AppResult<String>, and a missing api yields null.
        @Suppress("UNCHECKED_CAST")
        val rawResponse = action.api?.invoke() as AppResult<String>?
        ApiResponse.create(rawResponse)
    } catch (throwable: Throwable) {
        // Any throwable is turned into a response by ExceptionHandle, so failures are handled by
        // the when below instead of propagating.
        ApiResponse.create<AppResult<String>>(ExceptionHandle.handleException(throwable))
    }
    // Stays null for empty and error responses, so the completion stage then gets null data.
    var transformedResponse: AppResult<String>? = null
    when (apiResponse) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {
            @Suppress("UNCHECKED_CAST")
            transformedResponse = action.transformer(apiResponse.body as AppResult<Any?>) as AppResult<String>?
            transformedResponse?.let {
                // The cache save runs only for a non-null transformed result, on Dispatchers.IO,
                // and finishes before any callback for this response.
                action.mSaveCache?.apply {
                    withContext(Dispatchers.IO) {
                        invoke(it)
                    }
                }
            }

            // Dispatch uses code, but the error code comes from resultCode; a null transformed
            // result falls to else with code -100.
            when (transformedResponse?.code) {
                0 -> {
                    // The !! holds because code 0 implies a non-null result; for example, code 0
                    // passes resultData and msg to success.
                    val success = ResultData.success(transformedResponse!!.resultData, false, transformedResponse.msg)
                    when {
                        success.requestStatus == RequestStatus.SUCCESS -> {
                            onSuccess.invoke((success.data as String?) ?: "")
                        }
                        success.requestStatus == RequestStatus.ERROR -> {
                            onFail.invoke(success.error)
                        }
                    }
                }
                -1, 488888888 -> {
                    // Codes -1 and 488888888 are both reported as an AppException with code -1 and
                    // the result message.
                    val success = ResultData.error<Any?>(AppException(-1, transformedResponse?.resultMessage))
                    when {
                        success.requestStatus == RequestStatus.SUCCESS -> {
                            onSuccess.invoke((success.data as String?) ?: "")
                        }
                        success.requestStatus == RequestStatus.ERROR -> {
                            onFail.invoke(success.error)
                        }
                    }
                }
                else -> {
                    val success = ResultData.error<Any?>(AppException(transformedResponse?.resultCode ?: -100, transformedResponse?.resultMessage))
                    when {
                        success.requestStatus == RequestStatus.SUCCESS -> {
                            onSuccess.invoke((success.data as String?) ?: "")
                        }
                        success.requestStatus == RequestStatus.ERROR -> {
                            onFail.invoke(success.error)
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // The raw error response is logged before its exception is forwarded.
            L.e("出错数据", apiResponse.toString())

            val error = ResultData.error<Any?>(apiResponse.exception)
            when {
                error.requestStatus == RequestStatus.SUCCESS -> {
                    onSuccess.invoke((error.data as String?) ?: "")
                }
                error.requestStatus == RequestStatus.ERROR -> {
                    onFail.invoke(error.error)
                }
            }
        }
    }

    // Runs after every branch, including an empty response that produced no other callback.
    val completion = ResultData.complete(transformedResponse?.resultData)
    when {
        completion.requestStatus == RequestStatus.SUCCESS -> {
            onSuccess.invoke((completion.data as String?) ?: "")
        }
        completion.requestStatus == RequestStatus.ERROR -> {
            onFail.invoke(completion.error)
        }
    }
}
