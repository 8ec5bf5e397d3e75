/*
 * Loads sign-in info for a RequestAction. When the cache loader yields a LiveData with non-null
 * resultData, that value is wrapped as a cached success, dispatched, and the function returns
 * before any network call. Otherwise it dispatches a start state, calls the action's api, and
 * wraps the outcome as an ApiResponse. A success body goes through the transformer, is saved to
 * cache, and is routed by its code. Every ResultData built here goes through the same status
 * check: SUCCESS calls onSuccess with non-null data, ERROR calls fail, and any other status calls
 * neither.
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

/** Loads data from cache, sends request, saves data to cache. */
internal suspend fun <T : Any> loadSignInfoRequest(
    action : RequestAction<T>,
    fail : (String) -> Unit,
    onSuccess : (T) -> Unit) {
    // Request begins. Get cached data.
    action.mLoadCache?.invoke()?.let { liveData ->
        val resultData = liveData.value!!.resultData
        // Cached data that is not null is wrapped as a success; a null value leaves
        // cacheSignInfo empty, so the network request runs.
        val cacheSignInfo = MutableLiveData(
            resultData?.let { ResultData.success(it, true) }
        )
        // The LiveData from mLoadCache must already hold a value, or the !! on its value throws
        // before this check.
        if (cacheSignInfo.value != null) {
            val cached = cacheSignInfo.value!!
            if (cached.requestStatus == RequestStatus.SUCCESS) {
                cached.data?.let {
                    onSuccess.invoke(it)
                }
            } else if (cached.requestStatus == RequestStatus.ERROR) {
                fail.invoke(cached.error?.errorMsg ?: "获取签到信息失败")
            }
            // Returning here skips the start state, the request and the final complete dispatch.
            return
        }
    }

    //开始获取签到信息
    val startCache = ResultData.start<T>()
    // Whether either callback runs here depends on the status ResultData.start assigns.
    if (startCache.requestStatus == RequestStatus.SUCCESS) {
        startCache.data?.let {
            onSuccess.invoke(it)
        }
    } else if (startCache.requestStatus == RequestStatus.ERROR) {
        fail.invoke(startCache.error?.errorMsg ?: "获取签到信息失败")
    }

    // Sends a request; any failure is turned into an error response.
    val response = try {
        // Catching Throwable means a failing api call is routed to the ApiErrorResponse branch
        // below instead of propagating to the caller.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    val foundValue = when (response) {
        is ApiEmptyResponse -> {
            // No-op.
            null
        }
        is ApiSuccessResponse -> {
            response.body.run {
                // A missing transformer or a null result leaves data null, which skips the cache
                // save and falls into the else branch below.
                val data = action.transformer?.invoke(this)
                if (data != null) {
                    action.mSaveCache?.let { func ->
                        withContext(Dispatchers.IO) {
                            data.let { func.invoke(it) }
                        }
                    }
                }

                // Routing example: code 0 gives a success carrying resultData and msg; code -1 or
                // 488888888 gives an error with code -1; code 5 gives an error built from
                // resultCode; null data gives an error with code -100.
                when (data?.code) {
                    0 -> {
                        data!!.let { ResultData.success<T>(it.resultData, false, it.msg) }
                            .run {
                                when {
                                    requestStatus == RequestStatus.SUCCESS -> {
                                        this.data
                                            ?.let {
                                                onSuccess.invoke(it)
                                            }
                                    }
                                    requestStatus == RequestStatus.ERROR -> {
                                        fail.invoke(this.error?.errorMsg ?: "获取签到信息失败")
                                    }
                                }
                            }
                    }

                    -1, 488888888 -> {
                        ResultData.error<T>(AppException(-1, data?.resultMessage)).run {
                            when {
                                requestStatus == RequestStatus.SUCCESS -> {
                                    this.data?.let {
                                        onSuccess.invoke(it)
                                    }
                                }
                                requestStatus == RequestStatus.ERROR -> {
                                    fail.invoke(this.error?.errorMsg ?: "获取签到信息失败")
                                }
                            }
                        }
                    }
                    else -> {
                        // The error code comes from resultCode, not from code, which picked this
                        // branch.
                        ResultData.error<T>(AppException(data?.resultCode ?: -100, data?.resultMessage)).run {
                            when {
                                requestStatus == RequestStatus.SUCCESS -> {
                                    this.data?.let {
                                        onSuccess.invoke(it)
                                    }
                                }
                                requestStatus == RequestStatus.ERROR -> {
                                    fail.invoke(this.error?.errorMsg ?: "获取签到信息失败")
                                }
                            }
                        }
                    }
                }
                // The transformed resultData becomes foundValue even when the code was an error,
                // so complete still receives it.
                data?.resultData
            }
        }
        is ApiErrorResponse -> {
            // The raw error response is logged before it is mapped for the callbacks.
            L.e("出错数据", response.toString())
            val data = response.exception
            ResultData.error<T>(data).run {
                when {
                    requestStatus == RequestStatus.SUCCESS -> {
                        this.data?.let {
                            onSuccess.invoke(it)
                        }
                    }
                    requestStatus == RequestStatus.ERROR -> {
                        fail.invoke(this.error?.errorMsg ?: "获取签到信息失败")
                    }
                }
            }
            // Error and empty responses both leave foundValue null.
            null
        }
    }

    // Received response. Calls success or error.
    ResultData.complete(foundValue)
        .run {
            // This dispatch runs after every network outcome, so the callbacks can fire a second
            // time after the branch above has already called them.
            when {
                requestStatus == RequestStatus.SUCCESS -> {
                    this.data?.let {
                        onSuccess.invoke(it)
                    }
                }
                requestStatus == RequestStatus.ERROR -> {
                    fail.invoke(this.error?.errorMsg ?: "获取签到信息失败")
                }
            }
        }
}
