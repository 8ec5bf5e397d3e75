/*
 * Runs one post-publishing request described by a RequestAction: it first tries the cached value
 * from mLoadCache and, on a hit, reports it and returns without touching the network. Otherwise it
 * calls the action's api and wraps the outcome in an ApiResponse. It then passes a success body
 * through transformer, stores the transformed result with mSaveCache, and maps its code to a
 * success or error ResultData. Every ResultData built along the way (start, cache, server result,
 * error and complete) goes through the same check: SUCCESS with non-null data calls onSuccess, and
 * ERROR with a non-null error calls onError.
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

/**
 * 发布帖子
 */
internal suspend fun createPublicPostRequest(requestAction: RequestAction<Any?>, onError: (AppException) -> Unit, onSuccess: () -> Unit) {
    /* 取缓存 */
    val loadCache = requestAction.mLoadCache
    if (loadCache != null) {
        // A null loader, a null LiveData or a LiveData without a value all fall through to the
        // network request.
        val cached = loadCache.invoke()?.value
        if (cached != null) {
            // Reads the cached value without waiting for it, so a LiveData with no value yet skips
            // the cache; the mapper is applied directly, as an unobserved map never gets a value.
            val mapped = CreatePublicPostMapper.apply(cached.resultData)
            // Only a non-null mapped result counts as a hit; its callback fires, and the start and
            // complete stages are then skipped.
            if (mapped != null) {
                mapped.run {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        if (data != null) {
                            onSuccess()
                        }
                    } else if (requestStatus == RequestStatus.ERROR) {
                        error?.let { onError(it) }
                    }
                }
                // 命中缓存时不再发起网络请求
                return
            }
        }
    }
    /* 开始请求 */
    ResultData.start<Any?>().run {
        // The start result uses the same status check as every later stage, so it triggers a
        // callback only if it carries SUCCESS with data or ERROR.
        if (requestStatus == RequestStatus.SUCCESS) {
            if (data != null) {
                onSuccess()
            }
        } else if (requestStatus == RequestStatus.ERROR) {
            error?.let { onError(it) }
        }
    }
    /* 进行网络访问 */
    val apiResponse = try {
        // An exception thrown by the api call is passed through ExceptionHandle.handleException
        // and wrapped as well, so failures arrive as a response instead of propagating.
        ApiResponse.create<AppResult<Any?>>(requestAction.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
    }
    val resultTransformer = when (apiResponse) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            // With no transformer, resultData is null, so the cache is not written and the else
            // branch below reports AppException(-100, null).
            requestAction.transformer?.invoke(apiResponse.body).let { resultData ->
                /* 更新缓存 */
                if (resultData != null) {
                    val saveCache = requestAction.mSaveCache
                    if (saveCache != null) {
                        // The save runs on Dispatchers.IO and is awaited, so the cache is written
                        // before any callback for this response fires.
                        withContext(Dispatchers.IO) {
                            saveCache.invoke(resultData)
                        }
                    }
                }
                // For example, code 0 gives success with resultData and msg, and -1 or 488888888
                // gives an error with code -1. Any other code, including null, gives an error with
                // resultCode, defaulting to -100.
                when (resultData?.code) {
                    0 -> {
                        //服务器返回请求成功
                        ResultData.success(resultData.resultData, false, resultData.msg).run {
                            if (requestStatus == RequestStatus.SUCCESS) {
                                if (data != null) {
                                    onSuccess()
                                }
                            } else if (requestStatus == RequestStatus.ERROR) {
                                error?.let { onError(it) }
                            }
                        }
                    }
                    -1, 488888888 -> {
                        //服务器返回请求失败
                        ResultData.error<Any?>(AppException(-1, resultData?.resultMessage)).run {
                            if (requestStatus == RequestStatus.SUCCESS) {
                                if (data != null) {
                                    onSuccess()
                                }
                            } else if (requestStatus == RequestStatus.ERROR) {
                                error?.let { onError(it) }
                            }
                        }
                    }
                    else -> {
                        ResultData.error<Any?>(AppException(resultData?.resultCode ?: -100, resultData?.resultMessage)).run {
                            if (requestStatus == RequestStatus.SUCCESS) {
                                if (data != null) {
                                    onSuccess()
                                }
                            } else if (requestStatus == RequestStatus.ERROR) {
                                error?.let { onError(it) }
                            }
                        }
                    }
                }
                // The transformed result becomes resultTransformer, so its resultData reaches
                // complete, while the empty and error branches yield null instead.
                resultData
            }
        }
        is ApiErrorResponse -> {
            //请求出错
            L.e("出错数据", apiResponse.toString())
            ResultData.error<Any?>(apiResponse.exception).run {
                if (requestStatus == RequestStatus.SUCCESS) {
                    if (data != null) {
                        onSuccess()
                    }
                } else if (requestStatus == RequestStatus.ERROR) {
                    error?.let { onError(it) }
                }
            }
            null
        }
    }
    /* 请求结束回调 */
    ResultData.complete<Any?>(resultTransformer?.resultData).run {
        // Complete is reported on every non-cache path, including empty and error responses, and
        // carries null data when no transformed result exists.
        if (requestStatus == RequestStatus.SUCCESS) {
            if (data != null) {
                onSuccess()
            }
        } else if (requestStatus == RequestStatus.ERROR) {
            error?.let { onError(it) }
        }
    }
}
