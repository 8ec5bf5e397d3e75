/*
 * Runs one hot circle request and reports its outcome to the view model. It tries the action's
 * cache loader first, then calls the api, transforms a success, saves it if possible and sorts it
 * by result code. Every state passes through dispatchHotCircle, which posts circles on success and
 * calls onLoadError on error.
 */
package com.ralnenor.module_community.vm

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
import com.ralnenor.module_community.net.communitySearchHotCircle
import com.ralnenor.module_community.net.entiy.CommunityCircleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun CommunitySearchViewModel.Companion.requestHotCircle(action: RequestAction<Any?>, model: CommunitySearchViewModel) {
    // If the cache exists and its mapped value is non-null, the request ends here with no network
    // call and no complete state.
    val cacheData = action.mLoadCache?.invoke()
    var result:AppResult<*>? = null
    cacheData?.let {
        val cache =
            Transformations.map(MutableLiveData(it.value!!.resultData)) { data -> ResultData.success(data, true) }
        if (cache.value != null)
            return dispatchHotCircle(model, cache.value!!)
    }
    // dispatchHotCircle acts only on SUCCESS and ERROR statuses, so this state and the final
    // complete state are dropped unless they carry one of those.
    dispatchHotCircle(model, ResultData.start<Any?>())
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // A throwable from the api call becomes an error response instead of leaving the
        // coroutine.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiSuccessResponse -> {
            val transformed = action.transformer?.invoke(response.body)
            result = transformed
            val saveCache = action.mSaveCache
            if (transformed != null && saveCache != null) {
                // The save runs on Dispatchers.IO and only for a non-null result; a failing save
                // throws out of this function.
                withContext(Dispatchers.IO) { saveCache(transformed) }
            }
            handleHotCircleResult(model, transformed)
        }
        is ApiEmptyResponse -> {
        }

        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            dispatchHotCircle(model, ResultData.error<Any?>(response.exception))
        }
    }

    // result stays null for empty and error responses, so complete then carries null data.
    dispatchHotCircle(model, ResultData.complete(result?.resultData))
}

private fun handleHotCircleResult(model: CommunitySearchViewModel, result: AppResult<*>?) {
    // For example, code 0 gives a success that is not flagged as cached, while a null transformed
    // result reports error -100 with a null message.
    if (result != null && result.code == 0) {
        val resultData = ResultData.success(result.resultData, false, result.msg)
        dispatchHotCircle(model, resultData )
    } else if (result != null && (result.code == -1 || result.code == 488888888)) {
        // 这两个状态码统一按 -1 错误码上报
        dispatchHotCircle(model, ResultData.error<Any?>(AppException(-1, result.resultMessage)))
    }else {
        dispatchHotCircle(model, ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage)))
    }
}
private fun dispatchHotCircle(model: CommunitySearchViewModel, data: ResultData<*>) {
    when {
        data.requestStatus == RequestStatus.SUCCESS -> {
            data.data?.let {
                // The unchecked cast requires the success data to be a circle list.
                model.hotCircleEvent.postValue(communitySearchHotCircle(it as List<CommunityCircleEntity>).toMutableList())
            }
        }
        data.requestStatus == RequestStatus.ERROR -> {
            model.onLoadError(data.error?.errCode, data.error?.errorMsg)
        }
    }
}
