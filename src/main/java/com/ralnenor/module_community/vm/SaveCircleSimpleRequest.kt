/*
 * Runs one request described by a RequestAction and reports the outcome only through the onSuccess
 * and onFail callbacks. It first tries the action's cache loader, and a non-null cache entry is
 * mapped, dispatched and ends the call. Otherwise it emits a start state, calls the api, wraps the
 * reply with ApiResponse, optionally transforms and caches the body, maps the result code to
 * success or error, and finally emits a complete state. Every ResultData is dispatched by one
 * rule: SUCCESS with non-null data calls onSuccess, ERROR with a non-null error calls onFail, and
 * any other status calls nothing.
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend fun saveCircleSimpleRequest (
        action : RequestAction<Any?>,
        onFail: (error: AppException) -> Unit,
        onSuccess: () -> Unit
) {
    //加载缓存
    action.mLoadCache?.let { loadCache ->
        val cacheData = loadCache()
        if (cacheData != null) {
            // The cached AppResult's resultData is wrapped as a success by the mapper; the
            // MutableLiveData only holds that value for the null check below.
            val mapData = MutableLiveData(SaveCircleRequestMapper.apply(cacheData.value!!.resultData))
            if (mapData.value != null) {
                mapData.value!!.apply {
                    when {
                        this.requestStatus == RequestStatus.SUCCESS -> {
                            // A cached entry whose resultData is null triggers no callback, but
                            // the call still returns below.
                            if (this.data != null) {
                                onSuccess.invoke()
                            }
                        }
                        this.requestStatus == RequestStatus.ERROR -> {
                            val error = this.error
                            if (error != null) {
                                onFail.invoke(error)
                            }
                        }
                        else -> {
                        }
                    }
                }
                // The mapper never returns null, so any non-null cache entry reaches this return
                // and the network call is skipped.
                return
            }
        }
    }
    // The start state is dispatched by the same rule; a status other than SUCCESS or ERROR calls
    // neither callback.
    ResultData.start<Any?>().apply {
        when {
            this.requestStatus == RequestStatus.SUCCESS -> {
                if (this.data != null) {
                    onSuccess.invoke()
                }
            }
            this.requestStatus == RequestStatus.ERROR -> {
                val error = this.error
                if (error != null) {
                    onFail.invoke(error)
                }
            }
            else -> {
            }
        }
    }
    // isValid is set whenever a success body arrives, but appResultData only when a transformer
    // exists and returns non-null, so the two can differ.
    var isValid = false
    var appResultData: AppResult<Any?>? = null
    //网络请求
    when (val response = try {ApiResponse.create(action.api?.invoke())} catch (t: Throwable)  {ApiResponse.create(ExceptionHandle.handleException(t))  }) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            action.transformer?.invoke(response.body)?.let { result->
                appResultData = result
                // The transformed result is saved on Dispatchers.IO, and the save finishes before
                // any code-based callback below runs.
                action.mSaveCache?.let { save->
                    withContext(Dispatchers.IO) {
                        save(result)
                    }
                }
            }
            // This is set even when there is no transformer or it returns null; the else branch
            // below handles that case.
            isValid = true
        }
        is ApiErrorResponse -> {
            L.e("出错数据", "$response")
            ResultData.error<Any?>(response.exception).apply {
                when {
                    this.requestStatus == RequestStatus.SUCCESS -> {
                        if (this.data != null) {
                            onSuccess.invoke()
                        }
                    }
                    this.requestStatus == RequestStatus.ERROR -> {
                        val error = this.error
                        if (error != null) {
                            onFail.invoke(error)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
    // This is skipped for empty and error responses, which fall straight through to the completion
    // step.
    if (isValid) {
        // Example: a null appResultData gives a null code, which matches neither 0 nor the -1
        // group, so the else branch runs.
        when (appResultData?.code) {
            0 -> {
                // Code 0 is the only success path; onSuccess fires here only if resultData is
                // non-null.
                val resultData = appResultData!!.resultData
                val message = appResultData!!.msg
                ResultData.success<Any?>(resultData, false, message).apply {
                    when {
                        this.requestStatus == RequestStatus.SUCCESS -> {
                            if (this.data != null) {
                                onSuccess.invoke()
                            }
                        }
                        this.requestStatus == RequestStatus.ERROR -> {
                            val error = this.error
                            if (error != null) {
                                onFail.invoke(error)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            -1, 488888888 -> {
                // Both listed codes are reported as code -1 with the result's resultMessage.
                val code = -1
                val message = appResultData?.resultMessage
                AppException(code,message ).let { it ->
                    ResultData.error<Any?>(it).apply {
                        when {
                            this.requestStatus == RequestStatus.SUCCESS -> {
                                if (this.data != null) {
                                    onSuccess.invoke()
                                }
                            }
                            this.requestStatus == RequestStatus.ERROR -> {
                                val error = this.error
                                if (error != null) {
                                    onFail.invoke(error)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            else -> {
                // Example: with no transformer result, resultCode is unavailable, so the exception
                // carries -100 and a null message.
                val code = appResultData?.resultCode ?: -100
                val message = appResultData?.resultMessage
                AppException(code,message  ).let { it ->
                    ResultData.error<Any?>(it).apply {
                        when {
                            this.requestStatus == RequestStatus.SUCCESS -> {
                                if (this.data != null) {
                                    onSuccess.invoke()
                                }
                            }
                            this.requestStatus == RequestStatus.ERROR -> {
                                val error = this.error
                                if (error != null) {
                                    onFail.invoke(error)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
    // This runs on every path that did not return from the cache, error replies included, and
    // carries the result's data or null through the same dispatch.
    ResultData.complete(appResultData?.resultData).apply {
        when {
            this.requestStatus == RequestStatus.SUCCESS -> {
                if (this.data != null) {
                    onSuccess.invoke()
                }
            }
            this.requestStatus == RequestStatus.ERROR -> {
                val error = this.error
                if (error != null) {
                    onFail.invoke(error)
                }
            }
            else -> {
            }
        }
    }
}
