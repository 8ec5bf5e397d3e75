/*
 * Loads the member list for CommunityMemberViewModel. If cached data exists, it is served and the
 * request stops; otherwise the API is called and its body is converted. A non-null result is saved
 * to cache on the IO dispatcher, and the outcome is reported to the model. Every state goes
 * through postResultData, which forwards only SUCCESS and ERROR states to the model's list-success
 * or error callbacks.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_community.model.CircleMemberEntity

/**
 * 普通数据加载
 */
suspend fun loadSimpleRequestData(requestAction: RequestAction<Any?>, model: CommunityMemberViewModel) {
    // mLoadCache may be absent, and a null result falls through to the network request.
    val liveData = requestAction.mLoadCache?.invoke()
    //有缓存数据时直接返回缓存
    if (liveData != null) {
        // Wraps the cached value's resultData through ToSuccessResultData; value!! throws if the
        // cache LiveData holds no value.
        val cacheData = Transformations.map(MutableLiveData<Any?>(liveData.value!!.resultData), ToSuccessResultData).value
        // When the mapping yields nothing, loading continues as if there were no cache.
        if (cacheData != null) {
            postResultData(cacheData, model)
            return
        }
    }
    //请求开始
    postResultData(ResultData.start<Any?>(), model)

    //Api请求网络
    val response = try {
        // A thrown exception is turned into a response by ExceptionHandle instead of escaping.
        ApiResponse.create(requestAction.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // result holds the transformed body only on success; empty and error branches give null.
    val result = when (response) {
        is ApiEmptyResponse -> {
            //返回null,请求成功，数据为空
            null
        }
        is ApiSuccessResponse -> {
            val appResult = requestAction.transformer?.invoke(response.body)
            //保存缓存
            appResult?.let {
                // The cache is saved only when the transformer returned a non-null result and a
                // save callback exists.
                requestAction.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCacheCallback(saveCache,appResult)
                    }
                }
            }
            postResultData(
                when {
                    // Code 0 is success. Codes -1 and 488888888 both become error code -1. Any
                    // other code, including a null result, uses resultCode, or -100 when that is
                    // null.
                    appResult != null && appResult.code == 0 -> ResultData.success(appResult.resultData,false,appResult.msg)
                    appResult?.code == -1 || appResult?.code == 488888888 -> ResultData.error<List<Any>>(AppException(-1,appResult?.resultMessage))
                    else -> ResultData.error<List<Any>>(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
                },
                model
            )
            appResult
        }
        is ApiErrorResponse -> {
            L.e("出错数据",response.toString())
            response.exception.apply {
                // The exception's code and message reach onLoadError.
                postResultData(ResultData.error<List<Any>>(this), model)
            }
            null
        }
    }

    // Sent after every non-cached path; postResultData acts on it only if its status is SUCCESS or
    // ERROR.
    postResultData(ResultData.complete(result?.resultData), model)
}

/**
 * 按请求状态把数据分发给列表成功或失败回调
 */
private fun postResultData(data: ResultData<*>, model: CommunityMemberViewModel) {
    if (data.requestStatus == RequestStatus.SUCCESS) {
        // Success data must be an AppListResult, otherwise the cast throws; null data passes null.
        model.onLoadListSuccess((data.data as AppListResult<CircleMemberEntity?>?)?.returnData)
    } else if (data.requestStatus == RequestStatus.ERROR) {
        // A null error gives onLoadError a null code and message.
        model.onLoadError(data.error?.errCode, data.error?.errorMsg)
    }
}
