/*
 * Runs one list load for MessageCommentViewModel as a suspend extension, driven by the callbacks
 * held in a RequestAction. It first calls mLoadCache and, when the mapped cache value is present,
 * reports it and returns without calling the api. Otherwise it passes each stage's ResultData
 * (start, then the api outcome, then complete) through the same status switch. On SUCCESS that
 * switch hands the list's returnData to onLoadListSuccess and, unless isMyComment() holds, calls
 * markMshRead(). On ERROR it hands the code and message to onLoadError, and any other status is
 * ignored.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.model.MessageItemModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.base.AppListResult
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
 * 加载消息列表：先读取缓存，再请求接口，每个阶段的结果交给 onLoadListSuccess / onLoadError 处理
 */
internal suspend fun MessageCommentViewModel.loadRequest(action: RequestAction<Any?>) {
    // mLoadCache is optional, and with no cache loader the whole cache branch is skipped.
    val mCacheResult = action.mLoadCache?.invoke()
    if (mCacheResult != null) {
        val cacheResult = mCacheResult.value!!.resultData
        // The cached resultData is wrapped as a success with the second argument set to true,
        // while network successes below pass false.
        val transform = Transformations.map(MutableLiveData(cacheResult)) {
            ResultData.success<Any?>(it, true)
        }
        if (transform.value != null) {
            val value = transform.value!!
            when (value.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadListSuccess((value.data as AppListResult<MessageItemModel>?)?.returnData)
                    if (!isMyComment()) {
                        markMshRead()
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(value.error?.errCode, value.error?.errorMsg)
                }
                else -> {
                }
            }
            // Returning here means a present cache value replaces the network request for this
            // call.
            return
        }
    }
    // The start stage goes through the same switch as later stages, so the status ResultData.start
    // reports decides whether any callback fires here.
    val mResultData = ResultData.start<AppListResult<*>?>()
    when (mResultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            onLoadListSuccess((mResultData.data as AppListResult<MessageItemModel>?)?.returnData)
            if (!isMyComment()) {
                markMshRead()
            }
        }
        RequestStatus.ERROR -> {
            onLoadError(mResultData.error?.errCode, mResultData.error?.errorMsg)
        }
        else -> {
        }
    }
    // Any exception thrown by the api call is caught, turned into a value by ExceptionHandle and
    // wrapped by ApiResponse.create, so failures arrive as a response type.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create<Any?>(ExceptionHandle.handleException(throwable))
    }
    val requestResult: AppResult<*>? = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            // If transformer is absent or returns null, caching is skipped and the code switch
            // below takes its else branch with error code -100, because result?.code is null and
            // resultCode ?: -100 gives -100.
            val result: AppResult<*>? = action.transformer?.invoke(response.body as AppResult<Any?>)
            if (result != null) {
                // The cache is saved on Dispatchers.IO before the code is checked, so non-null
                // results with error codes are cached too.
                action.mSaveCache?.let { cache ->
                    withContext(Dispatchers.IO) {
                        cache.invoke(result)
                    }
                }
            }
            // 0 为成功，-1 与 488888888 按错误码 -1 处理，其余沿用服务端返回的错误码
            val responseData = when (result?.code) {
                0 -> ResultData.success<Any?>(result.resultData, false, result.msg)
                -1, 488888888 -> ResultData.error<Any?>(
                    AppException(
                        -1,
                        result?.resultMessage
                    )
                )
                else -> ResultData.error<Any?>(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                )
            }
            // For example, a result with code 5 and resultCode 5 becomes an ERROR carrying 5 and
            // its resultMessage, and onLoadError receives both.
            when (responseData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadListSuccess((responseData.data as AppListResult<MessageItemModel>?)?.returnData)
                    if (!isMyComment()) {
                        markMshRead()
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(responseData.error?.errCode, responseData.error?.errorMsg)
                }
                else -> {
                }
            }
            // The transformed result, not responseData, is what the complete stage reads its
            // resultData from.
            result
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // The exception carried by the error response becomes an ERROR ResultData, which the
            // switch below reports through onLoadError.
            val responseData = ResultData.error<Any?>(response.exception)
            when (responseData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadListSuccess((responseData.data as AppListResult<MessageItemModel>?)?.returnData)
                    if (!isMyComment()) {
                        markMshRead()
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(responseData.error?.errCode, responseData.error?.errorMsg)
                }
                else -> {
                }
            }
            null
        }
    }
    // The complete stage gets the transformed result's resultData, or null after an empty
    // response, an error response or a null transform. Whether this switch reports the list again
    // depends on the status ResultData.complete yields.
    val vaildResponse = ResultData.complete<Any?>(requestResult?.resultData)
    when (vaildResponse.requestStatus) {
        RequestStatus.SUCCESS -> {
            onLoadListSuccess((vaildResponse.data as AppListResult<MessageItemModel>?)?.returnData)
            if (!isMyComment()) {
                markMshRead()
            }
        }
        RequestStatus.ERROR -> {
            onLoadError(vaildResponse.error?.errCode, vaildResponse.error?.errorMsg)
        }
        else -> {
        }
    }
}
