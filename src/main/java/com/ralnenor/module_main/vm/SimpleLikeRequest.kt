/*
 * Runs one like-style request and reports its outcome through a three-argument callback. It first
 * tries a cached result from the action. If none is usable, it calls the action's api, turns the
 * response into an AppResult with the action's transformer, saves it through the save hook, and
 * maps it to a ResultData. Every ResultData goes through dispatch, which invokes the callback only
 * for success or error, passing whether actionCode equals 1 and any error message.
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

/**
 * Apart from the actionCode == 1 flag handed to the callback, actionCode is not interpreted here.
 */
suspend fun simpleLikeRequest(
    action: RequestAction<Any?>, callback: (Boolean, Boolean, String?) -> Unit,actionCode:Int) {


    /**
     * 缓存数据
     */
    val cacheLiveData = action.mLoadCache?.invoke()
    if (cacheLiveData != null) {
        val cacheData = Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) {
            ResultData.success(it, true)
        }
        // A usable cache ends the request without hitting the network
        if (cacheData.value != null) {
            dispatch(cacheData.value!!,actionCode, callback)
            return
        }
    }

    /**
     * 通知正在加载中
     */
    dispatch(ResultData.start(),actionCode, callback)

    /**请求网络*/
    val response = try {
        ApiResponse.create(
            action.api?.invoke()
        )
    } catch (throwable: Throwable) {
        // Any throwable from the api call is converted by ExceptionHandle and wrapped instead of
        // escaping this function.
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }

    /**
     * 解析数据结果
     */
    val transform = when (response) {
        is ApiSuccessResponse -> {
            //解析后的数据
            val result = action.transformer?.invoke(response.body)
            result?.let {
                // Saving runs on the IO dispatcher and finishes before the callback fires; it
                // happens only when the transformer returned a non-null result.
                action.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1(it) }}
            }
            dispatchResult(result,actionCode, callback)
            result
        }
        is ApiEmptyResponse -> null //响应为空
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            dispatch(ResultData.error(response.exception),actionCode, callback)
            null
        }
        else -> { throw  NoWhenBranchMatchedException()
        }
    }
    dispatch(ResultData.complete(transform?.resultData),actionCode, callback)
}
/**
 * Code 0 means success; codes -1 and 488888888 become an error with code -1; anything else uses
 * resultCode, e.g. a null result gives AppException(-100, null).
 */
private fun dispatchResult(result: AppResult<*>?,actionCode:Int, callback: (Boolean, Boolean, String?) -> Unit) {
    val data: ResultData<Any?>
    val code = result?.code
    if (result != null && code == 0) {
        data = ResultData.success(result.resultData, isCache = false, msg = result.msg)

    } else {

        if (code == -1 || code == 488888888) {
            data = ResultData.error(
                AppException(
                    -1,
                    result?.resultMessage
                )
            )
        } else {
            data = ResultData.error(
                AppException(
                    result?.resultCode ?: -100,
                    result?.resultMessage
                )
            )
        }
    }
    dispatch(data, actionCode, callback)
}
private fun dispatch(data: ResultData<Any?>,actionCode: Int, callback: (Boolean, Boolean, String?) -> Unit) {
    when (data.requestStatus) {
        RequestStatus.SUCCESS -> {
            // Example: actionCode 1 and a success give callback(true, true, null).
            callback(true, actionCode == 1, null)
        }
        RequestStatus.ERROR -> {
            callback(false, actionCode == 1, data.error?.errorMsg)
        }
        else -> {
        }
    }
}
