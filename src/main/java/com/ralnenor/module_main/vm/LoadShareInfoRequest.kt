/*
 * Loads an AppShareModel for a RequestAction, first from cache and then from the network. A cached
 * resultData ends the call early. Otherwise the action's api is called, any throwable becomes an
 * error response, and a success body is converted by transformer and saved through mSaveCache.
 * Each stage builds a ResultData (start, error, success or complete), and onSuccess is called only
 * when that ResultData has SUCCESS status and non-null data.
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
import com.ralnenor.module_main.model.AppShareModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun loadShareInfoRequest(action: RequestAction<AppShareModel>,
                                             onSuccess: (result: AppShareModel) -> Unit) {
    /**  先读取缓存数据，将缓存数据呈现给用户，可以提高APP被感知的快速O(∩_∩)O哈哈~  */
    action.mLoadCache?.invoke()?.run {
        /** 现根据数据类型，从缓存中读取。  */
        val liveData =
            MutableLiveData(this.value!!.resultData?.let { ResultData.success(it, true) })
        // Only a cached value that is not null ends the call; otherwise the network path runs.
        if (liveData.value != null) {
            if (liveData.value!!.requestStatus == RequestStatus.SUCCESS) {
                liveData.value!!.data?.run {
                    onSuccess(this)
                }
            }
            // Cached data is available, so no network request is made
            return
        }
    }
    /** 更新缓存数据，请求数据.  */
    ResultData.start<AppShareModel>().run {
        if (requestStatus == RequestStatus.SUCCESS) {
            data?.run {
                onSuccess(this)
            }
        }
    }
    // Any throwable from the api call is turned into a response by ExceptionHandle, so the
    // function carries on instead of throwing; a null api passes null to ApiResponse.create.
    val response = kotlin.runCatching {
        ApiResponse.create(action.api?.invoke())
    }.getOrElse {
        ApiResponse.create(ExceptionHandle.handleException(it))
    }
    val result: AppResult<AppShareModel>?
    when (response) {
        is ApiSuccessResponse -> {
            // A null transformer yields a null result, so nothing is saved and the code dispatch
            // below takes its else branch.
            result = action.transformer?.invoke(response.body)
            result?.run {
                //转换类型后保存Model到本地缓存
                action.mSaveCache?.let {
                    // The save runs on the IO dispatcher and this coroutine waits for it, so the
                    // cache is written before any onSuccess call below.
                    withContext(Dispatchers.IO) {
                        it.invoke(result)
                    }
                }
            }
        }
        is ApiEmptyResponse -> {
            result = null
        }
        is ApiErrorResponse -> {
            L.e("出错数据", "$response")
            ResultData.error<AppShareModel>(response.exception).run {
                if (requestStatus == RequestStatus.SUCCESS) {
                    data?.run {
                        onSuccess(this)
                    }
                }
            }
            result = null
        }
    }
    // Only a successful response is dispatched by its result code
    if (response is ApiSuccessResponse) {
        // For example, code 0 is reported as a success, code -1 or 488888888 as an error with
        // errCode -1, and a null result falls to else with errCode -100.
        when (result?.code) {
            -1, 488888888 -> {
                ResultData.error<AppShareModel>(AppException(errCode = -1, error = result?.resultMessage)).run {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        data?.run {
                            onSuccess(this)
                        }
                    }
                }
            }
            0 -> {
                // The non-null assertion holds because code 0 can only come from a non-null
                // result.
                ResultData.success(result!!.resultData, false, result.msg).run {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        data?.run {
                            onSuccess(this)
                        }
                    }
                }
            }
            else -> {
                ResultData.error<AppShareModel>(AppException(result?.resultCode ?: -100, result?.resultMessage)).run {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        data?.run {
                            onSuccess(this)
                        }
                    }
                }
            }
        }
    }
    // Empty and error responses reach here with a null result, so complete receives null data.
    ResultData.complete(result?.resultData).run {
        if (requestStatus == RequestStatus.SUCCESS) {
            data?.run {
                onSuccess(this)
            }
        }
    }
}
