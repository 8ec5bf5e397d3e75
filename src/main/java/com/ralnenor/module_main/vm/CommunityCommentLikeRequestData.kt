/*
 * Runs one comment-like request described by a RequestAction and reports only its outcome: success
 * calls onSuccess and error shows a toast. A usable cached result skips the network call.
 * Otherwise the api result is wrapped as an ApiResponse, passed through the transformer, saved to
 * cache on the IO dispatcher and classified by its code.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun communityCommentLikeRequestData(action: RequestAction<Any?>, onSuccess: () -> Unit) {

    // Start and complete statuses reach here too but trigger nothing.
    fun applyResult(result: ResultData<Any>) {
        if (result.requestStatus == RequestStatus.SUCCESS) {
            onSuccess()
        } else if (result.requestStatus == RequestStatus.ERROR) {
            ToastUtils.showLong(result.error?.errorMsg)
        }
    }

    // Cached data, when present, is used instead of the request
    action.mLoadCache?.invoke()?.let { cache ->
        val cacheData = Transformations.map(MutableLiveData((cache.value!! as AppResult<Any>).resultData)) {
            ResultData.success(it, true)
        }
        if (cacheData.value != null) {
            applyResult(cacheData.value!!)
            return
        }
    }

    applyResult(ResultData.start())

    // A throw from the api call or from the cast becomes an error response through ExceptionHandle
    // instead of escaping.
    val response = try {
        ApiResponse.create(action.api?.invoke() as AppResult<Any>?)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    var completeData: Any? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // With no transformer, or one that returns null, netData is null and the final else
            // reports code -100.
            val netData = action.transformer?.invoke(response.body) as AppResult<Any>?

            netData?.let { netDataLet ->
                action.mSaveCache?.let { mSaveCache ->
                    withContext(Dispatchers.IO) {
                        mSaveCache.invoke(netDataLet)
                    }
                }
            }

            if (netData?.code == 0) {
                applyResult(ResultData.success(netData.resultData, isCache = false, msg = netData.msg))
            } else if (netData?.code == -1 || netData?.code == 488888888) {
                // These codes are reported with code -1
                applyResult(ResultData.error(AppException(-1, netData?.resultMessage)))
            } else {
                // Any other code, say 5, becomes an AppException built from resultCode and
                // resultMessage.
                applyResult(ResultData.error(AppException(netData?.resultCode ?: -100, netData?.resultMessage)))
            }
            completeData = netData?.resultData
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            applyResult(ResultData.error(response.exception))
        }
    }.let {}
    // completeData stays null unless a success body was transformed.
    applyResult(ResultData.complete(completeData))
}
