/*
 * Runs a follow request and reports its outcome to a callback that takes a success flag, the type
 * and an error message. postFollowRequest returns a cached value without calling the api when one
 * exists. Otherwise it calls the api, maps the body with the action's transformer, saves it to
 * cache on the IO dispatcher and lets notifyResultCode judge the result code. Every status passes
 * through notifyFollowResult, which calls back only for SUCCESS and ERROR and ignores all others.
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

// 关注
private suspend fun postFollowRequest(
    action: RequestAction<Any?>,
    callback: (result: Boolean, type: Int, errMsg: String?) -> Unit,
    type: Int,
    targetId: String
) {
    action.mLoadCache?.invoke()?.value?.let {
        // Skipped when the cached LiveData has no value, so the request goes on to the
        // api.
        val cache = Transformations.map(MutableLiveData(it.resultData)) { result ->
            ResultData.success<Any>(result, true)
        }

        // A cached result ends the request without calling the api
        if (cache.value != null) {
            notifyFollowResult(cache.value!!, callback, type,targetId)
            return
        }
    }
    // Sent before the api call; notifyFollowResult ignores it unless its status is SUCCESS or
    // ERROR.
    notifyFollowResult(ResultData.start(), callback, type,targetId)

    // A thrown exception is wrapped through ExceptionHandle instead of escaping this function.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    val result = when (response) {
        is ApiEmptyResponse -> {
            null
        }
        is ApiSuccessResponse -> {
            // A null transform result skips the cache save and becomes an error in
            // notifyResultCode, because its code is null.
            val appResult = action.transformer?.invoke(response.body)
            appResult?.run {
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it(appResult)
                    }
                }
            }
            notifyResultCode(appResult, callback, type, targetId)
            appResult
        }
        is ApiErrorResponse -> {
            L.e("出错数据",response.toString())
            notifyFollowResult(ResultData.error(response.exception), callback, type,targetId)
            null
        }
    }
    // Only a successful transform passes data here; empty and error responses pass null.
    notifyFollowResult(ResultData.complete(result?.resultData), callback, type,targetId)
}

private fun notifyResultCode(
    result: AppResult<Any?>?,
    callback: (result: Boolean, type: Int, errMsg: String?) -> Unit,
    type: Int,
    targetId: String
) {
    // Only code 0 counts as success. For example, code 488888888 reports AppException(-1,
    // message), while code 5 reports resultCode, or -100 when resultCode is null.
    val code = result?.code
    if (code == null || code != 0) {
        notifyFollowResult(
            if (code == -1 || code == 488888888)
                ResultData.error<Any>(AppException(-1, result?.resultMessage))
            else
                ResultData.error<Any>(AppException(result?.resultCode?: -100, result?.resultMessage))
            ,callback,type,targetId
        )
    } else {
        // result is non-null here, since a null result gives a null code.
        notifyFollowResult(
            ResultData.success<Any>(
                result!!.resultData, false, result.msg
            ),callback,type,targetId
        )
    }
}

private fun notifyFollowResult(
    data: ResultData<Any>,
    callback: (result: Boolean, type: Int, errMsg: String?) -> Unit,
    type: Int,
    targetId: String
) {
    when(data.requestStatus){
        RequestStatus.SUCCESS -> {
                callback.invoke(true, type, null)
                // Only type 1 successes record a collection point for the target id.
                if (type==1){
                    collectionPoint(CollectPointPostModel("EB1017","UE0009",targetId))
                }
            }
        RequestStatus.ERROR -> callback.invoke(false, type, data.error?.errorMsg)
        else -> {
        }
    }
}
