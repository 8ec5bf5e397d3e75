/*
 * Runs a follow request for FansFollowViewModel and reports the outcome through the callback. A
 * cache loader, if present, is tried first, and a non-null cached value is dispatched as success.
 * Otherwise START is dispatched, the api is invoked, and the body is transformed and optionally
 * saved. The result code is then mapped to success or error, and COMPLETE is dispatched. The local
 * dispatch function turns each status into a callback, a loading call or a collection point.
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

/**
 * <p>关注请求：先读缓存，再请求接口，并按请求状态回调
 */
suspend fun FansFollowViewModel.postFollowRequestData(
    action: RequestAction<Any?>,
    callback: (isSuccess: Boolean, type: Int, msg: String?) -> Unit,
    type: Int,
    targetId: String
) {

    fun dispatch(data: ResultData<*>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                callback(true, type, null)
                // 响应成功后打点
                if (type == 1)
                    collectionPoint(
                        CollectPointPostModel("EB1017", "UE0009", targetId)
                    )
            }
            RequestStatus.ERROR -> {
                callback(false, type, data.error?.errorMsg)
            }
            RequestStatus.START -> {
                showLoading()
            }
            RequestStatus.COMPLETE -> {
                hideLoading()
            }
        }
    }

    action.mLoadCache?.invoke()?.let {
        val re = it.value!!.resultData
        val cacheLiveData = Transformations.map(MutableLiveData(re)) { d ->
            ResultData.success(d, true)
        }
        if (cacheLiveData.value != null) {
            val data = cacheLiveData.value as ResultData<*>
            dispatch(data)
            // A cache hit returns here, so no START, COMPLETE or network call happens.
            return
        }
    }

    var result: AppResult<*>? = null
    var resultData: ResultData<*>

    dispatch(ResultData.start<Any?>())
    // Exceptions from the api call become an error response through ExceptionHandle instead of
    // propagating.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (t: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(t))
    }
    // An empty response dispatches nothing between START and COMPLETE.
    when (response) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(response.body)
            result?.let {
                // Saving runs on the IO dispatcher, and only when the transformer produced a
                // non-null result.
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(it)
                    }
                }
            }

            // Code 0 is success. Codes -1 and 488888888 become an error with code -1. Any other
            // code becomes an error with resultCode, or -100 when there is no transformer and
            // result is null.
            resultData = when {
                result?.code == 0 -> {
                    // 请求成功
                    ResultData.success(result.resultData, false, result.msg)
                }
                result?.code == -1 || result?.code == 488888888 -> {
                    ResultData.error(AppException(-1, result?.resultMessage))
                }
                else -> {
                    ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                }
            }
            dispatch(resultData)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            resultData = ResultData.error<Any?>(response.exception)
            dispatch(resultData)
        }
    }
    //SuccessFul 不需要再处理，已经在转换后处理了，错误的也已经处理
    // 完成
    resultData = ResultData.complete(result?.resultData)
    // COMPLETE is dispatched on every non-cache path with the result data or null, so hideLoading
    // always follows showLoading.
    dispatch(resultData)
}
