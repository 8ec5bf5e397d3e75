/*
 * Runs a favorite-activity request and reports each stage to the view model. If a cache loader
 * yields a value, it is dispatched as a success and the network is skipped. Otherwise the API is
 * called, the response is transformed, saved to cache and checked by result code. Every outcome
 * goes through dispatchFavoriteResult, which builds activity models for onLoadListSuccess or
 * routes errors to onLoadError. Start and complete states are dispatched but ignored there.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.module_community.model.CommunityActivityModel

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
import com.ralnenor.module_community.net.entiy.ActivityItem
import com.ralnenor.module_community.net.entiy.ActivityPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun ActivityViewModel.favoriteActivityRequest(action: RequestAction<Any?>) {

    //从缓存获取
    if (action.mLoadCache != null) {
        val readCache = action.mLoadCache?.invoke()
        readCache?.apply {
            // The cached data is wrapped as a success with the second argument true, while the
            // network path passes false.
            val cacheResultData = MutableLiveData(ResultData.success(readCache.value!!.resultData, true))
            if (cacheResultData.value != null) {
                dispatchFavoriteResult(cacheResultData.value!!)
                // A cache hit returns before start or complete is dispatched, so only the success
                // state reaches the view model.
                return
            }
        }
    }

    //从网络获取
    dispatchFavoriteResult(ResultData.start())

    //发起网络请求并处理结果
    val apiResponse = try {
        val response = action.api?.invoke()
        ApiResponse.create(response)
    } catch (e: Throwable) {
        // Any throwable, including one from the API lambda, becomes an error response instead of
        // propagating out of the coroutine.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    var result: AppResult<*>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            // If transformer is null, result stays null and handleFavoriteResultCode reports an
            // error with code -100.
            result = action.transformer?.invoke(apiResponse.body)
            val transformed = result
            if (transformed != null) {
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(transformed)
                    }
                }
            }

            handleFavoriteResultCode(result)
        }
        is ApiErrorResponse -> {
            L.e("出错数据",apiResponse.toString())
            dispatchFavoriteResult(ResultData.error(apiResponse.exception))
            result = null
        }
        is ApiEmptyResponse -> {
            result = null
        }
    }

    // Complete is always sent after a network attempt, carrying the data on success and null after
    // an error or an empty response.
    dispatchFavoriteResult(ResultData.complete((if (result != null) result.resultData else null)))
}


private fun ActivityViewModel.handleFavoriteResultCode(result: AppResult<*>?) {
    // A null result falls to the else branch, so its code defaults to -100 with a null message.
    when (result?.code) {
        0 -> {
            dispatchFavoriteResult(ResultData.success(result.resultData, false, result.msg))
        }
        -1,488888888->{
            // Both listed codes are reported with errCode -1, whatever the original code was.
            dispatchFavoriteResult(ResultData.error(AppException(-1, result?.resultMessage)))
        }
        else -> {
            dispatchFavoriteResult(ResultData.error(AppException((result?.resultCode
                ?: -100), result?.resultMessage)))
        }
    }
}
private fun ActivityViewModel.dispatchFavoriteResult(data: ResultData<Any?>) {

    when (data.requestStatus) {
        RequestStatus.SUCCESS -> {
            val activityItems = mutableListOf<CommunityActivityModel>()
            // A non-page payload would throw a ClassCastException here, but a null payload yields
            // an empty list.
            val activityPage = data.data as ActivityPage?
            activityPage?.apply {
                if (!content.isNullOrEmpty()) {
                    for (item in content!!) {
                        // Items missing topicActivity or its activity are skipped silently, so the
                        // list may be shorter than the page content.
                        item.topicActivity?.apply {
                            activity?.apply {
                                getActivityItem(activityItems, item, this)
                            }
                        }
                    }
                }
            }
            onLoadListSuccess(activityItems)
        }
        RequestStatus.ERROR -> {
            onLoadError(data.error?.errCode, data.error?.errorMsg)
        }
        else -> {
        }
    }
}
