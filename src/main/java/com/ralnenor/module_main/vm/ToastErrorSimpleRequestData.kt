/*
 * Runs a request whose caller only needs to know that it succeeded. Each stage's ResultData either
 * calls onSuccess when its status is SUCCESS or shows its AppException message in a long toast
 * when it is ERROR. A cached value, mapped through LoadResultMapper, is tried first and ends the
 * call when present. Otherwise the start stage is checked and the API call is wrapped by
 * ApiResponse.create. A success body is transformed and saved to the cache, and its code selects
 * the outcome. The complete stage is checked last, using the transformed value kept in result.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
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
import me.drarebex.utils.stability.L

/**
 * 请求流程：有缓存时先用缓存结果回调并返回，否则请求接口，
 * 按返回码成功回调或提示错误。
 */
suspend fun simpleRequestData(
    action: RequestAction<Any?>,
    onSuccess: () -> Unit
) {
    // A cache loader that returns LiveData must already hold a value, since the value is
    // force-unwrapped and cast to AppResult; a null value throws.
    action.mLoadCache?.invoke()?.let { liveData ->
        val cacheData = MutableLiveData(LoadResultMapper.apply((liveData.value!! as AppResult<*>).resultData))
        // When LoadResultMapper yields null, the cache is ignored and the start stage runs.
        cacheData.value?.let { data ->
            if (data.requestStatus == RequestStatus.SUCCESS) onSuccess() else if (data.requestStatus == RequestStatus.ERROR) ToastUtils.showLong((data.error as? AppException)?.errorMsg)
            // A usable cached result ends the request here, so the network call and the complete
            // step never run.
            return
        }
    }
    // The start state goes through the same status check as the other states, so a start state
    // reporting success would fire onSuccess before any request.
    val start = ResultData.start<Any>()
    if (start.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (start.requestStatus == RequestStatus.ERROR) {
        // The safe cast gives null text when the error is not an AppException.
        ToastUtils.showLong((start.error as? AppException)?.errorMsg)
    }
    var result: AppResult<*>? = null
    // Any throwable from the call is converted into an ApiResponse, so a failed request still
    // reaches the complete step at the end.
    val netResp = try {
        // The api lambda is cast to one returning AppResult; when no api is set,
        // ApiResponse.create receives null.
        @Suppress("UNCHECKED_CAST")
        val apiCall = action.api as (suspend () -> AppResult<*>)?
        ApiResponse.create(apiCall?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (netResp) {
        is ApiEmptyResponse -> {
            // no-op
        }
        is ApiSuccessResponse<*> -> {
            // The unchecked cast hands the body to the transformer as an AppResult without
            // converting it.
            @Suppress("UNCHECKED_CAST")
            val body = netResp.body as AppResult<Any?>
            result = action.transformer?.invoke(body)
            // The cache is saved whenever the transformer yields a result, even when its code
            // reports a failure.
            result?.let { action.mSaveCache?.let { saveCacheOnIo(it, result as AppResult<*>) } }
            // A null result, from a missing transformer or a null transform, matches no code and
            // falls to the generic error branch with code -100.
            when (result?.code) {
                0 -> {
                    // result!! holds here because a null result has a null code and cannot match
                    // 0.
                    val r = ResultData.success(result!!.resultData, false, result.msg)
                    if (r.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (r.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong((r.error as? AppException)?.errorMsg)
                    }
                }
                -1, 488888888 -> {
                    // Both codes become an AppException with code -1 and the result's
                    // resultMessage, so the original code is dropped.
                    val r = ResultData.error<Any>(AppException(-1, result?.resultMessage))
                    if (r.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (r.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong((r.error as? AppException)?.errorMsg)
                    }
                }
                else -> {
                    // Example: a result with code 5 and resultCode 7 gives AppException(7,
                    // resultMessage); a null resultCode gives -100.
                    val r = ResultData.error<Any>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                    if (r.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (r.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong((r.error as? AppException)?.errorMsg)
                    }
                }
            }
        }
        is ApiErrorResponse<*> -> {
            // The error response is logged, then its exception goes through the same SUCCESS/ERROR
            // check as every other stage.
            L.e("出错数据", netResp.toString())
            val r = ResultData.error<Any>(netResp.exception)
            if (r.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (r.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong((r.error as? AppException)?.errorMsg)
            }
        }
    }
    // The complete step always runs after a network attempt, so onSuccess can fire twice, once for
    // the result and once here.
    val end = ResultData.complete<Any>(result?.resultData)
    if (end.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (end.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong((end.error as? AppException)?.errorMsg)
    }
}
