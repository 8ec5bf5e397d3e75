/*
 * Runs one network request action for AllCommunityViewModel and turns each stage into LiveData
 * updates. A cached result, when one can be produced, is dispatched as success and ends the call
 * early. Otherwise a start status is dispatched, the api is called and its body transformed. On
 * success the result is cached on the IO dispatcher and judged by its server code in handleCode. A
 * complete status follows. dispatchResult maps SUCCESS, ERROR and COMPLETE to list, refresh-status
 * and loading posts, and posts nothing for any other status.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.LogUtils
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
import com.ralnenor.module_community.Constant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L
import com.ralnenor.module_community.model.CommunityListChildEntity

/**
 * 启动一个请求action
 */
internal suspend fun AllCommunityViewModel.searchCircleRequest(action: RequestAction<Any?>): Unit {
    val mLoadCache = action.mLoadCache
    if (mLoadCache != null) {
        val data = mLoadCache()
        if (data != null) {
            data.apply {
                // The cache holder's value must be non-null here, or this line throws.
                val resultData = value!!.resultData
                val outputLiveData = Transformations.map(MutableLiveData(resultData)) {
                    ResultData.success(it, true)
                }
                if (outputLiveData.value != null) {
                    //通知Ui更新
                    dispatchResult(outputLiveData.value!!)
                    // Returning here skips the network request and the complete status.
                    return
                }
            }
        }
    }
    //开始请求
    dispatchResult(ResultData.start())
    // A thrown failure is converted by ExceptionHandle into a response, so it reaches the error
    // branch instead of escaping this function.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    val result = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            //请求成功后处理返回数据
            val result = action.transformer?.invoke(response.body)
            //设置缓存
            if (result != null && action.mSaveCache != null) {
                // The function suspends until the cache is written, so handleCode runs only after
                // saving finishes.
                withContext(Dispatchers.IO) {
                    action.mSaveCache?.invoke(result)
                }
            }
            handleCode(result)
            result
        }
        is ApiErrorResponse -> {
            //通知Ui层请求出错
            L.e("出错数据", response.toString())
            // The result stays null, so the complete status below carries no data.
            dispatchResult(ResultData.error(response.exception))
            null
        }
    }

    //加载完成，通知Ui
    dispatchResult(ResultData.complete(result?.resultData))
}

/**
 * 服务器错误码处理
 * 可分别设置多种错误信息前台提示展示逻辑
 */
private fun AllCommunityViewModel.handleCode(result: AppResult<*>?) {
    val code = result?.code
    // Example: code 0 gives success; code -1 or 488888888 gives errCode -1; a null result gives
    // errCode -100 with a null message.
    if (code == 0) {
        //请求成功后处理返回数据
        dispatchResult(ResultData.success(result!!.resultData, isCache = false, msg = result.msg))
    } else if (code == 488888888 || code == -1 ) {
        dispatchResult(ResultData.error(AppException(-1, result?.resultMessage)))
    } else {
        dispatchResult(ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)))
    }
}

/**
 * 通知Ui层更新数据
 */
private fun AllCommunityViewModel.dispatchResult(data: ResultData<Any?>) {
    //请求成功后返回的数据
    if (data.requestStatus == RequestStatus.SUCCESS) {
        LogUtils.d("请求成功")
        (data.data as AppListResult<CommunityListChildEntity>?)?.returnData?.let {
            communityChildListLiveData.postValue(it)
        }
        onLoadSuccess()
        // A missing list counts as size 0, so both an empty and an absent list post NO_MORE_DATA.
        if ((data.data as AppListResult<*>?)?.returnData?.size ?: 0 == 0) {
            allCViewStatus.postValue(Constant.RefreshStatus.NO_MORE_DATA)
            LogUtils.d("请求成功数量：${(data.data as AppListResult<*>?)?.returnData?.size}")
        }
        //错误信息
    } else if (data.requestStatus == RequestStatus.ERROR) {
        LogUtils.d("请求失败")
        onLoadError(data.error?.errCode, data.error?.errorMsg)
        // The error callback runs before the refresh status is posted.
        allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
    } else if (data.requestStatus == RequestStatus.COMPLETE) {
        LogUtils.d("请求COMPLETE")
        // The loading indicator is cleared only on COMPLETE.
        showListViewLoading.postValue(false)
    }
}
