/*
 * Runs one manuscript delete request through a cache lookup, the network call, an optional cache
 * save and a status mapping. notifyResult is the only place that turns a ResultData into a call to
 * one of the two caller callbacks.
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
 * 功能：发起删除稿件请求，处理缓存与网络结果并回调到调用方。
 * 流程：缓存转换出 ResultData 时直接分发并返回；否则先分发 START，再执行 API 调用；
 * 成功响应经 handleResult 按 code 构造 SUCCESS/ERROR 并分发，最后总会分发 complete 结果。
 * SUCCESS 时调 onSuccess()，ERROR 时把 error.errorMsg（为空时用默认提示）传给 onError。
 */
suspend fun deleteClockManuscriptRequest(
    action: RequestAction<Any?>,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    val appResultLiveData = action.mLoadCache?.invoke() as LiveData<AppResult<Any>>?
    if (appResultLiveData != null) {
        Transformations.map(MutableLiveData(appResultLiveData.value!!.resultData)) {
            ResultData.success(it, true)
        }.value?.let {
            notifyResult(it, onSuccess, onError)
            // Returning here skips both the network call and the final complete notification.
            return
        }
    }
    // notifyResult ignores statuses other than SUCCESS and ERROR, so a START result reaches
    // neither callback.
    notifyResult(ResultData.start<Any>(), onSuccess, onError)
    // Anything thrown by the API call is caught here and passed through ExceptionHandle, so it is
    // not rethrown to the caller.
    val apiRespOfAppResult: ApiResponse<AppResult<Any>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException<AppResult<Any>>(e))
    }
    val appResult = when (apiRespOfAppResult) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            // If there is no transformer, the value is null and handleResult reports an ERROR with
            // code -100, so onError gets the default message.
            val transformedResult = action.transformer?.invoke(apiRespOfAppResult.body)
            transformedResult?.let { result ->
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        // The cache is written on the IO dispatcher before handleResult runs,
                        // whatever code the server returned.
                        saveCache(result)
                    }
                }
            }
            handleResult(transformedResult, onSuccess, onError)
            transformedResult
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiRespOfAppResult.toString())
            notifyResult(ResultData.error(apiRespOfAppResult.exception), onSuccess, onError)
            null
        }
    }
    notifyResult(ResultData.complete(appResult?.resultData), onSuccess, onError)
}

/**
 * Branches on code but, for ordinary failures, reports resultCode. For example, code 5 with a null
 * resultCode gives errorCode -100.
 */
private fun handleResult(result: AppResult<Any>?, onSuccess: () -> Unit, onError: (String) -> Unit) {
    val resultData = when {
        result?.code != 0 -> {
            // Both of these codes are reported with errorCode -1 and the server's resultMessage.
            if (result?.code == -1 || result?.code == 488888888) {
                ResultData.error(
                    AppException(
                        errorCode = -1,
                        errorMsg = result?.resultMessage
                    )
                )
            } else {
                ResultData.error(
                    AppException(
                        errorCode = result?.resultCode ?: -100,
                        errorMsg = result?.resultMessage
                    )
                )
            }
        }
        else -> ResultData.success(result.resultData, false, result.msg)
    }
    notifyResult(resultData, onSuccess, onError)
}

private fun <T> notifyResult(resultData: ResultData<T>, onSuccess: () -> Unit, onError: (String) -> Unit) {
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> onSuccess()
        RequestStatus.ERROR -> onError(resultData.error?.errorMsg ?: "删除失败")
        else -> {}
    }
}
