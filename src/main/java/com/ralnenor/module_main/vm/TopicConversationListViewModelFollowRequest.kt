/*
 * Runs a follow request through the cache, the api call, the transformer and the cache save. Each
 * ResultData stage goes to tpConLiDispatch, which shows or hides loading for START and COMPLETE
 * and calls the success or fail callback for SUCCESS or ERROR.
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

suspend fun TopicConversationListViewModel.followRequest(action: RequestAction<Any?>, success: (Boolean)-> Unit, follow: Boolean, fail: (String)-> Unit){
    // A non-null cache must already hold a value in its LiveData, because that value is read with
    // !!.
    val cacheLiveData = action.mLoadCache?.invoke()
    if (cacheLiveData != null) {
        val cacheData = Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) {
            return@map ResultData.success(it, true)
        }
        // When the mapped cache value exists, it is dispatched and the function returns, so no api
        // call, START or COMPLETE follows.
        if (cacheData.value != null) {
            tpConLiDispatch(cacheData.value!!, success, follow, fail)
            return;
        }
    }

    tpConLiDispatch(ResultData.start<Any?>(), success, follow, fail)

    var appResult: AppResult<Any?>? = null

    // A throwing api call is turned into a response through ExceptionHandle, so the exception does
    // not leave this function.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when(response) {
        is ApiSuccessResponse -> {
            appResult = action.transformer?.invoke(response.body)
            // The transformed result is saved on the IO dispatcher before any outcome is
            // dispatched.
            appResult?.let {
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(it)
                    }
                }
            }
            // A null appResult falls into the else branch. For example, code 5 with no resultCode
            // gives AppException(-100, resultMessage).
            val finalResultData = when(appResult?.code) {
                0 -> {
                    ResultData.success(appResult!!.resultData, false, appResult!!.msg)
                }
                -1, 488888888 -> {
                    ResultData.error(AppException(-1, appResult?.resultMessage))
                }
                else -> {
                    ResultData.error(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
                }
            }
            tpConLiDispatch(finalResultData, success, follow, fail)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            tpConLiDispatch(ResultData.error<Any?>(response.exception), success, follow, fail)
        }
        is ApiEmptyResponse -> {

        }
    }

    // COMPLETE is sent after every network path, including an empty response that dispatches
    // nothing else, so loading is always hidden.
    tpConLiDispatch(ResultData.complete(appResult?.resultData), success, follow, fail)
}

/**
 * The success callback gets back the follow flag it was given. The fail callback gets the error
 * message, or a fixed default message when that is null.
 */
private fun TopicConversationListViewModel.tpConLiDispatch(data: ResultData<*>, success: (Boolean)-> Unit, follow: Boolean, fail: (String)-> Unit) {
    when (data.requestStatus) {
        RequestStatus.START -> showLoading()
        RequestStatus.COMPLETE -> hideLoading()
        RequestStatus.SUCCESS -> success.invoke(follow)
        RequestStatus.ERROR -> fail.invoke(data.error?.errorMsg ?: "请求失败")
    }
}
