/*
 * Loads the channel list described by a RequestAction and reports through onResult, turning every
 * error status into an empty list. A cached value is wrapped as a cache success and, once
 * reported, ends the call. Otherwise a start status, the network outcome and a complete status are
 * each checked in turn, so onResult may run more than once for one request. On the network path,
 * the response passes through ApiResponse.create, the optional transformer and the optional save
 * hook before its code is mapped.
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
import com.ralnenor.module_main.model.ChannelItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Serves the channel list from cache or network and reports every outcome to onResult, always as a
 * list and never as an error object.
 */
suspend fun simpleRequestData(
    action: RequestAction<List<ChannelItem>>,
    onResult: (List<ChannelItem>?) -> Unit
) {
    // 优先取缓存
    val cacheData = action.mLoadCache?.invoke()?.run {
        // The !! throws if the cache hook returns a holder whose value is null.
        MutableLiveData(ResultData.success(data = value!!.resultData, isCache = true))
    }
    // The holder was just built around the wrapped success, so this branch depends only on the
    // load hook returning a holder.
    if (cacheData?.value != null) {
        val resultData = cacheData.value!!
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            onResult(resultData.data)
        } else if (resultData.requestStatus == RequestStatus.ERROR) {
            // An error from the cache is also reported, as an empty list, rather than skipped.
            onResult(emptyList())
        }
        // A cache hit ends here, so neither the network call nor the completion step runs.
        return
    }
    // 开始加载
    val requestData = ResultData.start<List<ChannelItem>>()
    // onResult is called only for SUCCESS or ERROR states; ERROR is reported as an empty list.
    if (requestData.requestStatus == RequestStatus.SUCCESS) {
        onResult(requestData.data)
    } else if (requestData.requestStatus == RequestStatus.ERROR) {
        onResult(emptyList())
    }
    // 请求结果
    var apiResult: AppResult<List<ChannelItem>>? = null
    // Any exception from the api call becomes a response here, so the when below handles every
    // failure.
    val apiResponse = try {
        // With no api set, the safe call passes null to ApiResponse.create.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Empty responses report nothing here; only the closing complete follows.
    when (apiResponse) {

        is ApiErrorResponse -> {
            L.e("出错数据", "$apiResponse")
            // The exception is wrapped only to read its status; an ERROR becomes an empty list, so
            // the message never reaches onResult.
            val errorData = ResultData.error<List<ChannelItem>>(apiResponse.exception)
            if (errorData.requestStatus == RequestStatus.SUCCESS) {
                onResult(errorData.data)
            } else if (errorData.requestStatus == RequestStatus.ERROR) {
                onResult(emptyList())
            }
        }
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {
            // If there is no transformer, apiResult stays null and the else branch reports code
            // -100.
            apiResult = action.transformer?.invoke(apiResponse.body)
            // 保存到缓存
            apiResult?.also {
                // The save finishes on the IO dispatcher before onResult is called, so callers see
                // the result only after it has been written.
                action.mSaveCache?.also { save ->
                    withContext(Dispatchers.IO) {
                        // The transformed result saved here is the same one mapped and reported
                        // below.
                        save.invoke(it)
                    }
                }
            }

            // Code 0 is success. -1 and 488888888 are both reported as code -1. Any other code
            // passes through resultCode.
            val resultData = when (apiResult?.code) {
                0 -> {
                    // Success carries the transformed list, a false cache flag and the server msg.
                    ResultData.success(
                        data = apiResult.resultData,
                        isCache = false,
                        msg = apiResult.msg
                    )
                }
                -1, 488888888 -> {
                    ResultData.error<List<ChannelItem>>(
                        error = AppException(
                            errCode = -1,
                            error = apiResult?.resultMessage
                        )
                    )
                }
                else -> {
                    ResultData.error(
                        error = AppException(
                            errCode = apiResult?.resultCode ?: -100,
                            error = apiResult?.resultMessage
                        )
                    )
                }
            }

            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                onResult(resultData.data)
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                onResult(emptyList())
            }
        }
    }
    // 请求完成
    val completeData = ResultData.complete(apiResult?.resultData)
    // complete carries apiResult's list, which is null after an empty or error response.
    if (completeData.requestStatus == RequestStatus.SUCCESS) {
        onResult(completeData.data)
    } else if (completeData.requestStatus == RequestStatus.ERROR) {
        onResult(emptyList())
    }
}
