/*
 * Extension functions that run one load of the produce center's post list and feed the outcome to
 * the view model. loadDataRequest can stop early on a cached value; otherwise it sends a start
 * state, calls the API, maps the response and ends with a complete state. handleResultCode turns a
 * server AppResult into a success or error ResultData. handleResultData is the single sink for
 * every state: it converts SUCCESS data into list items for onLoadListSuccess, passes ERROR to
 * onLoadError and ignores any other status.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.postListByUserCovert
import com.ralnenor.module_community.net.unPassPostListByUserCovert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

internal suspend fun ProduceCenterViewModel.loadDataRequest(
    action: RequestAction<AppListResult<PostEntity>>,
    topicStatus: String
) {
    //当设置了此项，先拿到缓存的内容并显示，有缓存时不再请求
    if (action.mLoadCache != null) {
        // The cached LiveData must already hold a value, because its value is read with !! when
        // building the mapped result.
        val cacheLiveData = action.mLoadCache?.invoke()
        if (cacheLiveData != null) {
            val mapResult: LiveData<ResultData<AppListResult<PostEntity>>> =
                Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            // The cache replaces the request only when the mapped result carries a value;
            // otherwise loading goes on to the network as if no cache was set.
            if (mapResult.value != null) {
                handleResultData(topicStatus, mapResult.value)
                return
            }
        }
    }
    // The start state is sent before the network call, so it always comes before any success,
    // error or complete state of this load.
    handleResultData(topicStatus, ResultData.start())
    //开始网络加载数据

    val response = @Suppress("TooGenericExceptionCaught") try {
        // Anything thrown by the API call is turned into a response here, so every failure still
        // reaches the when below and the final complete state.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Any exception thrown from API should be converted to an ApiErrorResponse instance
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    val result: AppResult<AppListResult<PostEntity>>? = when (response) {
        is ApiEmptyResponse -> {
            // An empty response sends nothing here; only the complete state with null data
            // follows.
            null
            //请求成功
        }
        is ApiSuccessResponse -> {
            val appResult = action.transformer?.invoke(response.body)
            //只有data数据返回时，才缓存
            val saveCache = action.mSaveCache
            // A result is cached only when the transformer produced one and a saver is set; saving
            // runs on the IO dispatcher and finishes before the result is dispatched.
            if (appResult != null && saveCache != null) {
                withContext(Dispatchers.IO) {
                    saveCache.invoke(appResult)
                }
            }
            // The success or error state is sent from handleResultCode, based on the server's
            // code.
            handleResultCode(topicStatus, appResult)
            appResult
            //请求失败
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // A transport error is reported at once, and the later complete state then carries
            // null data.
            handleResultData(topicStatus, ResultData.error(response.exception))
            null
        }
    }
    var data = result?.resultData
    // Complete is always sent last, with null data after an empty or failed response.
    handleResultData(topicStatus, ResultData.complete(data))
}

private fun ProduceCenterViewModel.handleResultCode(
    topicStatus: String,
    result: AppResult<AppListResult<PostEntity>>?
) {
    val resultCode = result?.code
    val msg = result?.resultMessage
    // Code 0 gives success; -1 and 488888888 both give an error with code -1; any other code gives
    // an error with resultCode. For example, a null result falls through to AppException(-100,
    // null).
    val resultData: ResultData<AppListResult<PostEntity>> = when {
        result != null && resultCode == 0 -> {
            ResultData.success(result.resultData, false, result.msg)
        }
        resultCode == -1 || resultCode == 488888888 -> {
            ResultData.error(AppException(-1, msg))
        }
        else -> {
            ResultData.error(AppException(result?.resultCode ?: -100, msg))
        }
    }
    handleResultData(topicStatus, resultData)

}

private fun ProduceCenterViewModel.handleResultData(
    topicStatus: String,
    data: ResultData<AppListResult<PostEntity>>?
) {
    // A SUCCESS state with null data returns without calling onLoadListSuccess.
    if (data?.requestStatus == RequestStatus.SUCCESS) {
        val appListResult =
            data.data ?: return
        val returnData = appListResult.returnData
        // Status "2" uses the unpassed-post converter; any other status uses postListByUserCovert.
        if (topicStatus == "2") {//未通过的帖子
            onLoadListSuccess(unPassPostListByUserCovert(topicStatus, returnData))
        } else {
            onLoadListSuccess(postListByUserCovert(topicStatus, returnData))
        }
    } else if (data?.requestStatus == RequestStatus.ERROR) {
        onLoadError(data.error?.errCode, data.error?.errorMsg)
    }

}
