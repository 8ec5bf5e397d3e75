/*
 * Loads a post's detail into CommunityPostViewModel. It tries a cache callback first. Otherwise it
 * calls the action's api, transforms the body, optionally saves it, and reports the outcome. Each
 * stage is reported as a ResultData through applyData, which updates the model only for success
 * and error statuses.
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
import com.ralnenor.module_community.net.postDetailCovert
import com.ralnenor.module_community.net.entiy.PostEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

private suspend fun loadPostRequest(
    action: RequestAction<Any?>,
    model: CommunityPostViewModel
) {

    // caching
    // Requests the database. if the cache exists, write to UI and stop here
    action.mLoadCache?.invoke()?.apply {
        // The cache's current value is read at once, so its value must already be set; a non-null
        // mapped value is applied and ends the load.
        val result = Transformations.map(MutableLiveData(value!!.resultData), LoadPostMapper)
        result.value?.let {
            applyData(it, model)
            return
        }
    }

    // Notify the UI that the request has started
    applyData(ResultData.start(), model)

    // Request the network data
    val networkResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // A throw from the api call is converted through ExceptionHandle into a response instead
        // of propagating out of this coroutine.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // Stays null for empty and error responses, so the final complete report then carries null
    // data.
    var appResult: AppResult<Any?>? = null

    // Verify the network data
    when (networkResponse) {
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据", networkResponse.toString())
            applyData(ResultData.error(networkResponse.exception), model)
        }
        is ApiSuccessResponse -> {
            // transformer the data
            appResult = action.transformer?.invoke(networkResponse.body)

            // caching
            val mSaveCache: ((AppResult<Any?>) -> Unit)? = action.mSaveCache
            if (appResult != null && mSaveCache != null) {
                // The save runs on the IO dispatcher and finishes before the result is sent to the
                // UI.
                withContext(Dispatchers.IO) { mSaveCache(appResult) }
            }

            // OUTPUT TO THE UI
            when(appResult?.code) {
                // A null appResult falls to else, giving an error with code -100 and a null
                // message.
                0 -> applyData(ResultData.success(appResult.resultData, false, appResult.msg), model)
                -1, 488888888 -> applyData(ResultData.error(AppException(-1, appResult?.resultMessage)), model)
                else ->applyData(ResultData.error(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)), model)
            }
        }
    }

    // complete request
    applyData(ResultData.complete(appResult?.resultData), model)
}

/**
 * Statuses other than SUCCESS and ERROR leave the model unchanged.
 */
private fun applyData(data: ResultData<Any?>, model: CommunityPostViewModel) {
    if (data.requestStatus == RequestStatus.SUCCESS) {
        if (null != data.data) {
            // data must be a PostEntity, otherwise this cast throws; the converted model is stored
            // before the observable and event are updated.
            model.postModel = postDetailCovert(data.data as PostEntity)
            model.obPostModel.set(model.postModel)
            // 加载数据
            model.dataEvent.postValue(Unit)
        }
    } else if (data.requestStatus == RequestStatus.ERROR) {
        model.errorEvent.postValue(true)
        model.onLoadError(data.error?.errCode, data.error?.errorMsg)
        // Falls back to a fixed default message when the error has none.
        val errorMsg = data.error?.errorMsg ?: "请求出错"
        errorMsg.toast()
    }
}
