/*
 * Runs one request described by a RequestAction and reports its outcome to a callback tagged with
 * actionName. If the cache loader yields a mapped value, that value is reported as a success and
 * the network is skipped. Otherwise the API is called, the body is transformed and optionally
 * saved, and its code decides between success and error.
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

suspend fun postCollectionRequest(
    action: RequestAction<Any?>,
    callback: (success: Boolean, action: String, error: String?) -> Unit,
    actionName: String
) {
    // Only SUCCESS and ERROR reach the callback, so start and complete are dropped and the
    // callback hears at most one outcome.
    val notifyAction = { data: ResultData<Any?> ->
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                //通知成功
                callback(true, actionName, null )
            }
            RequestStatus.ERROR -> {
                //通知失败
                callback(false, actionName, data.error?.errorMsg)
            }
            else -> {
            }
        }
    }
    val loadCache = action.mLoadCache
    if(loadCache != null) {
        val cache = loadCache.invoke()
        if(cache != null) {
            // The !! throws if the cached value is null.
            val liveDt = MutableLiveData<Any?>(cache.value!!.resultData)
            val resultD = Transformations.map(liveDt, PostLikeResultMapper)
            if(resultD.value != null) {
                notifyAction(resultD.value!!)
                return
            }
        }
    }
    var cResultData: AppResult<*>? = null
    notifyAction(ResultData.start())
    // Exceptions from the API call become an error response instead of propagating.
    val apiResponse: ApiResponse<AppResult<*>> = try{ ApiResponse.create(action.api?.invoke()) } catch (e: Throwable) { ApiResponse.create(ExceptionHandle.handleException(e)) }
    when(apiResponse) {
        is ApiEmptyResponse -> {
            //此处开发者可自定义
        }
        is ApiSuccessResponse -> {
            cResultData = action.transformer?.invoke(apiResponse.body)
            val saveCache = action.mSaveCache
            if(cResultData != null && saveCache != null) {
                // The cache write runs on IO and finishes before the code is checked.
                withContext(Dispatchers.IO) {
                    saveCache.invoke(cResultData)
                }
            }
            val code = cResultData?.code
            // Only code 0 is success; a null code, as when no transformer is set, is an error.
            if(code == null || code != 0) {
                //错误
                if(code != null && (code == -1 || code == 488888888)) {
                    notifyAction(ResultData.error(AppException(-1, cResultData?.resultMessage)))
                } else {
                    notifyAction(ResultData.error(AppException(cResultData?.resultCode ?: -100, cResultData?.resultMessage)))
                }
            } else {
                notifyAction(ResultData.success(cResultData!!.resultData, isCache = false, msg = cResultData.msg))
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            notifyAction(ResultData.error(apiResponse.exception))
        }
    }
    // Carries the transformed data, or null after an empty or failed call.
    notifyAction(ResultData.complete<Any?>(cResultData?.resultData))
}
