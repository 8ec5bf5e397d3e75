/*
 * Fetches extra data for a news detail and passes any NewsExtraBean it gets to onSuccess. Control
 * runs through a cache check, a start step, the API call wrapped as an ApiResponse, an optional
 * transform and cache save, a result-code check and a final complete step. Each step builds a
 * ResultData. onSuccess fires only when that ResultData reports SUCCESS with non-null data, so one
 * run can call it more than once or not at all. Call run from a coroutine, since saving switches
 * to Dispatchers.IO.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.NewsExtraBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * action supplies the api call, transformer and cache hooks; data given to onSuccess is cast to
 * NewsExtraBean, so a payload of any other type throws ClassCastException.
 */
class DetailExtraDataRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: (data: NewsExtraBean) -> Unit
) {
    suspend fun run() {
        // A cached value that maps to a result ends the request early
        action.mLoadCache?.invoke()?.let { ld ->
            Transformations.map(MutableLiveData<Any?>(ld.value!!.resultData), SuccessResultMapper).let {
                // Any non-null mapped value returns from run, even one whose status is not
                // SUCCESS, so no network call is made.
                if (it.value != null) {
                    val cached = it.value!!
                    if (cached.requestStatus == RequestStatus.SUCCESS) {
                        cached.data?.let { data ->
                            onSuccess.invoke(data as NewsExtraBean)
                        }
                    }
                    return
                }
            }
        }

        // The start result goes through the same SUCCESS-and-non-null check as every later step.
        ResultData.start<Any>().let { resultData ->
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let { data ->
                    onSuccess.invoke(data as NewsExtraBean)
                }
            }
        }

        // A Throwable from the api lambda is not rethrown; ExceptionHandle converts it and
        // ApiResponse.create wraps it, so the when below sees a response.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        val result = when (response) {
            is ApiSuccessResponse -> {
                // With no transformer the body is null, which gives a null code below and the else
                // branch with code -100.
                val body = action.transformer?.invoke(response.body)
                body?.let {
                    // The cache is saved only for a non-null body, on the IO dispatcher and before
                    // the code check, so a body with an error code is still cached.
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache.invoke(body)
                        }
                    }
                }
                body
            }
            is ApiEmptyResponse -> {
                null
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                // The error result carries the response's exception and is checked for SUCCESS
                // like the others.
                ResultData.error<Any>(response.exception).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            onSuccess.invoke(data as NewsExtraBean)
                        }
                    }
                }
                null
            }
        }
        // Only a successful response has its result code checked
        if (response is ApiSuccessResponse) {
            // code picks the branch, while the exception takes resultCode and resultMessage: code
            // 0 gives success with resultData and msg, -1 or 488888888 give AppException(-1,
            // resultMessage), and anything else uses resultCode, or -100 when result is null.
            when(result?.code) {
                0 -> ResultData.success(result!!.resultData, false, result.msg).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            onSuccess.invoke(data as NewsExtraBean)
                        }
                    }
                }
                -1, 488888888 -> ResultData.error<Any>(AppException(-1, result?.resultMessage)).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            onSuccess.invoke(data as NewsExtraBean)
                        }
                    }
                }
                else -> ResultData.error<Any>(AppException(result?.resultCode ?: -100, result?.resultMessage)).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            onSuccess.invoke(data as NewsExtraBean)
                        }
                    }
                }
            }
        }
        // complete runs after every response that passed the cache check, with null resultData
        // after an empty or error response.
        ResultData.complete(result?.resultData).let { resultData ->
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let { data ->
                    onSuccess.invoke(data as NewsExtraBean)
                }
            }
        }
    }
}
