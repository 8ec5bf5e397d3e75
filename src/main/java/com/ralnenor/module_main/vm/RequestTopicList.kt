/*
 * Loads the hot topic list for a RequestAction and reports each stage to onSuccess, trying the
 * loaded cache first and otherwise calling the api. Each stage builds a ResultData (start, then
 * success or error, then complete) and forwards its data only when that ResultData's status is
 * SUCCESS. A success response is run through transformer, saved through mSaveCache and sorted by
 * its code.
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
import com.ralnenor.module_main.model.HotTopicModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Reads the receiver's mLoadCache, api, transformer and mSaveCache, any of which may be null; a
 * null api makes ApiResponse.create receive null.
 */
private suspend fun RequestAction<Any?>.requestTopicList(onSuccess: (data:ArrayList<HotTopicModel>) -> Unit) {
    // A null loader or null cache falls through to the api call, while a non-null cache must hold
    // a non-null value or the !! below throws.
    val cacheData = mLoadCache?.invoke()
    if (cacheData != null) {
        Transformations.map(MutableLiveData(cacheData.value!!.resultData), TopicListResultMapper).value?.apply {
            when(requestStatus) {
                RequestStatus.SUCCESS -> (data as ArrayList<HotTopicModel>?)?.let { onSuccess(it) }
                else -> {}
            }
            // Runs whenever the mapped cache value is non-null, whatever its status, so the api is
            // then never called.
            return
        }
    }
    ResultData.start<ArrayList<HotTopicModel>>().apply {
        when(requestStatus) {
            RequestStatus.SUCCESS -> data?.let { onSuccess(it) }
            else -> {}
        }
    }
    // Stays null unless the response is a success, so complete below then receives null data.
    var result: AppResult<ArrayList<HotTopicModel>>? = null
    // Any failure while calling the api is turned into an error response
    val response = try {
        ApiResponse.create(api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<ArrayList<HotTopicModel>>(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse -> {
            // 返回结果为空
        }
        is ApiSuccessResponse -> {
            // 请求成功
            result = transformer(response.body as AppResult<Any?>) as AppResult<ArrayList<HotTopicModel>>?
            if (result != null) {
                // Runs only for a non-null result, on the IO dispatcher, and before the code
                // check, so results with error codes are saved too.
                mSaveCache?.apply {
                    withContext(Dispatchers.IO) { this@apply.invoke(result as AppResult<Any?>) }
                }
            }
            // Code 0 is success; -1 and 488888888 become an error with errCode -1; any other code
            // becomes an error with resultCode, and a null result lands here with -100.
            when (result?.code) {
                0 -> {
                    // 请求成功
                    ResultData.success(result!!.resultData, false, result.msg).apply {
                        when(requestStatus) {
                            RequestStatus.SUCCESS -> (data as ArrayList<HotTopicModel>?)?.let { onSuccess(it) }
                            else -> {}
                        }
                    }
                }
                -1, 488888888 -> {
                    // 返回数据异常
                    ResultData.error<ArrayList<HotTopicModel>>(
                        AppException(
                            errCode = -1,
                            error = result?.resultMessage
                        )
                    ).apply {
                        when(requestStatus) {
                            RequestStatus.SUCCESS -> data?.let { onSuccess(it) }
                            else -> {}
                        }
                    }
                }
                else -> {
                    // 未知异常
                    ResultData.error<ArrayList<HotTopicModel>>(
                        AppException(
                            errCode = result?.resultCode ?: -100,
                            error = result?.resultMessage
                        )
                    ).apply {
                        when(requestStatus) {
                            RequestStatus.SUCCESS -> data?.let { onSuccess(it) }
                            else -> {}
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // 请求出错
            L.e("出错数据", response.toString())
            ResultData.error<ArrayList<HotTopicModel>>(response.exception).apply {
                when(requestStatus) {
                    RequestStatus.SUCCESS -> data?.let { onSuccess(it) }
                    else -> {}
                }
            }
        }
    }
    // Runs after every response branch, the empty one included, carrying the transformed data or
    // null.
    ResultData.complete<ArrayList<HotTopicModel>>(result?.resultData).apply {
        when(requestStatus) {
            RequestStatus.SUCCESS -> data?.let { onSuccess(it) }
            else -> {}
        }
    }
}
