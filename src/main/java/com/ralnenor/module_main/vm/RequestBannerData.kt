/*
 * Runs one banner request described by a RequestAction and reports list data through onSuccess. A
 * cache loader, when present, is tried first and can end the call early. Otherwise the API is
 * invoked, a successful body is transformed, optionally cached on the IO dispatcher and mapped by
 * result code to a ResultData. A final complete state always follows.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.BannerOne

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

internal suspend fun requestBannerData(
    action: RequestAction<List<BannerOne>>,
    onSuccess: (List<BannerOne>?) -> Unit,
) {
    var result: AppResult<List<BannerOne>>? = null
    val loadCache = action.mLoadCache
    if (loadCache != null) {
        val liveData = loadCache.invoke()
        if (liveData != null) {
            // The cached value is mapped into ResultData.success, and only a non-null mapped value
            // stops the function before any network call.
            val cacheLiveData = Transformations.map(MutableLiveData(liveData.value!!.resultData)) {
                ResultData.success(it, true)
            }
            if (cacheLiveData.value != null) {
                val cacheData = cacheLiveData.value!!
                if (cacheData.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(cacheData.data as List<BannerOne>?)
                }
                // Cached data was delivered, so no request is made
                return
            }
        }
    }
    // The start, error and complete states below reach onSuccess only when their status is
    // SUCCESS.
    val start = ResultData.start<List<BannerOne>>()
    if (start.requestStatus == RequestStatus.SUCCESS) {
        onSuccess(start.data)
    }
    // If the api lambda throws, ExceptionHandle turns the exception into an ApiResponse, so it
    // does not escape the coroutine.
    val apiResponse = runCatching {
        ApiResponse.create(
            action.api?.invoke()
        )
    }.getOrElse {
        ApiResponse.create(
            ExceptionHandle.handleException(it)
        )
    }
    if (apiResponse is ApiSuccessResponse) {
        val transformed = action.transformer?.invoke(apiResponse.body)
        result = transformed
        val saveCache = action.mSaveCache
        if (transformed != null && saveCache != null) {
            // Saving runs on the IO dispatcher, and only when both the transformed result and the
            // cache saver exist.
            withContext(Dispatchers.IO) {
                saveCache.invoke(transformed)
            }
        }
        val resultData = if (result?.code == 0 && result != null) {
            ResultData.success(result.resultData, false, result.msg)
        } else if (result?.code == -1 || result?.code == 488888888) {
            ResultData.error(AppException(-1, result?.resultMessage))
        } else {
            ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
        }
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            onSuccess(resultData.data as List<BannerOne>?)
        }
    } else if (apiResponse is ApiErrorResponse) {
        L.e("出错数据", apiResponse.toString())
        val resultData = ResultData.error<List<BannerOne>?>(
            apiResponse.exception
        )
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            onSuccess(resultData.data)
        }
    }
    // Complete carries the transformed data after a success response and null after an error
    // response.
    val resultData = ResultData.complete(result?.resultData)
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        onSuccess(resultData.data as List<BannerOne>?)
    }
}
