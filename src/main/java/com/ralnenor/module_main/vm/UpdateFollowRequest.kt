/*
 * Runs a request described by a RequestAction and reports the outcome through a callback taking
 * success, type and message. updateFollowRequest tries the cache first. If the cache gives
 * nothing, it calls the api and sorts the response into empty, success or error, then sends a
 * completion notice. Every notice goes through notifyFollow, which calls back only for SUCCESS or
 * ERROR status.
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
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

internal suspend fun updateFollowRequest(block: RequestAction<Any> , callback : (Boolean,Int,String?) -> Unit, type: Int, targetId: Int) {

    // A cached value short-circuits the request entirely
    block.mLoadCache?.let {
        it.invoke()?.let {
            // This throws if the cached value's value is null. A cache hit returns before any
            // request or completion notice.
            val cacheData = ResultData.success(it.value!!.resultData, true)
            cacheData.let {
                notifyFollow(it,callback,type, targetId)
                return
            }
        }
    }
    notifyFollow(ResultData.start(),callback,type, targetId)


    // ExceptionHandle turns exceptions from the api call into a response, so they do not escape.
    val response: ApiResponse<Any> = try {
        ApiResponse.create(block.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    val result = when (response) {

        is ApiEmptyResponse -> null

        is ApiSuccessResponse -> {
            // The transformer may yield null. In that case nothing is cached, and handleResultCode
            // reports an error with code -100.
            val data = block.transformer(response.body as AppResult<Any>)

            if (data != null) {

                // Saving runs on the IO dispatcher and finishes before the result code is
                // reported.
                block.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it.invoke(data)
                    }
                }
            }

            handleResultCode(data,callback, type,targetId)
            data
        }

        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            notifyFollow(ResultData.error(response.exception),callback, type,targetId)
            null
        }

    }
    // This runs for empty, success and error responses alike, with a null result for empty and
    // error.
    finishFollow(result,callback, type,targetId)
}
private fun finishFollow(result: AppResult<Any>?,callback: (Boolean,Int,String?) -> Unit, type: Int, targetId: Int) {


    // A null result gives a complete notice with null data.
    val resultData = ResultData.complete(result?.resultData)

    notifyFollow(resultData,callback, type,targetId)
}
private fun handleResultCode(result: AppResult<Any>?,callback: (Boolean,Int,String?) -> Unit, type: Int, targetId: Int) {

    val code = result?.code
    // Only code 0 counts as success. Its msg is carried in the notice, but the callback receives a
    // null message.
    if (code == 0) {
        val resultData = ResultData.success(
            result!!.resultData,
            false,
            result.msg
        )
        notifyFollow(resultData,callback, type,targetId)
    } else {
        // Both codes are reported as code -1, together with the result's resultMessage.
        if (code == -1 || code == 488888888) {
            notifyFollow(
                ResultData.error(
                    AppException(
                        -1,
                        result?.resultMessage
                    )
                ),
                callback, type,targetId
            )
        } else {
            // Any other code, including a null result, keeps resultCode or falls back to -100.
            notifyFollow(
                ResultData.error(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                ),
                callback, type,targetId
            )
        }
    }
}
private fun notifyFollow(dataWrapper: ResultData<Any>,callback: (Boolean,Int,String?) -> Unit, type: Int, targetId: Int) {
    // Statuses other than SUCCESS and ERROR are ignored here.
    if (dataWrapper.requestStatus == RequestStatus.SUCCESS) {
            callback(true,type, null)
        // Successes with type 1 also post a collection point keyed by the target id, and this
        // includes cache hits.
        if (type == 1 ){
            val data = CollectPointPostModel(
                "EB1017",
                "UE0009",
                targetId.toString()
            )
            collectionPoint(data)
        }
    } else if (dataWrapper.requestStatus == RequestStatus.ERROR) {
        callback(false, type, dataWrapper.error?.errorMsg)
    }
}
