/*
 * Loads a list of related news and passes it to successCallback, following the same sequence as
 * the other request here. It checks the cache first and may return early, then emits a start step.
 * Next it calls the API, transforms and caches a successful body, and maps the result code to
 * success or an AppException. It ends with a complete step. Each step forwards data only when its
 * ResultData has status SUCCESS and non-null data.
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * successCallback receives data cast to List<Any>; the cast does not check element types, so only
 * the outer type must match.
 */
class RelationNewsRequest(
    private val action: RequestAction<Any?>,
    private val successCallback: (data: List<Any>) -> Unit
) {
    suspend fun run() {
        // A cached value that maps to a result ends the request early
        action.mLoadCache?.invoke()?.let { ld ->
            Transformations.map(MutableLiveData<Any?>(ld.value!!.resultData), SuccessResultMapper).let {
                // A non-null mapped cache value ends the run whether or not it reports SUCCESS, so
                // a cached entry always skips the request.
                if (it.value != null) {
                    val cached = it.value!!
                    if (cached.requestStatus == RequestStatus.SUCCESS) {
                        cached.data?.let { data ->
                            successCallback.invoke(data as List<Any>)
                        }
                    }
                    return
                }
            }
        }

        ResultData.start<Any>().let { resultData ->
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let { data ->
                    successCallback.invoke(data as List<Any>)
                }
            }
        }

        // Throwables from the api lambda or from ApiResponse.create are caught and turned into a
        // response value through ExceptionHandle.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        val result = when (response) {
            is ApiSuccessResponse -> {
                // A missing transformer yields null here; code is then null, so the code check
                // falls into the else branch with resultCode -100.
                val body = action.transformer?.invoke(response.body)
                body?.let {
                    // The body is cached on Dispatchers.IO before its code is inspected, so a
                    // non-zero code still writes the cache.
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
                // The error ResultData is built from the response's exception and forwarded only
                // if it reports SUCCESS with data.
                ResultData.error<Any>(response.exception).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            successCallback.invoke(data as List<Any>)
                        }
                    }
                }
                null
            }
        }
        // Only a successful response has its result code checked
        if (response is ApiSuccessResponse) {
            // For example, code 0 builds success from resultData and msg, code -1 or 488888888
            // builds AppException(-1, resultMessage), and code 7 builds AppException(resultCode,
            // resultMessage).
            when(result?.code) {
                0 -> ResultData.success(result!!.resultData, false, result.msg).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            successCallback.invoke(data as List<Any>)
                        }
                    }
                }
                -1, 488888888 -> ResultData.error<Any>(AppException(-1, result?.resultMessage)).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            successCallback.invoke(data as List<Any>)
                        }
                    }
                }
                else -> ResultData.error<Any>(AppException(result?.resultCode ?: -100, result?.resultMessage)).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { data ->
                            successCallback.invoke(data as List<Any>)
                        }
                    }
                }
            }
        }
        // The final step runs for every response after the cache check, with null data when the
        // response was empty or an error.
        ResultData.complete(result?.resultData).let { resultData ->
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let { data ->
                    successCallback.invoke(data as List<Any>)
                }
            }
        }
    }
}
