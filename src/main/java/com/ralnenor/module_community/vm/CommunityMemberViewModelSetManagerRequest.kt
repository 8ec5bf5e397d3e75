/*
 * Runs one request for CommunityMemberViewModel and turns its outcome into view-model state. A
 * cached result is served first, if there is one. Otherwise the api lambda is invoked and wrapped
 * in an ApiResponse, and a successful body is transformed, cached and judged by its code. The
 * local report posts true to setManager on success and calls onLoadError on error; it ignores
 * start and complete.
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

suspend fun CommunityMemberViewModel.simpleRequestDataSetManager(request: RequestAction<Any?>) {
    var response: ApiResponse<Any>

    fun report(resultData: ResultData<Any>) {
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            setManager.postValue(true)
        } else if (resultData.requestStatus == RequestStatus.ERROR) {
            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
        }
    }

    // 有缓存时直接返回缓存结果，不再请求
    request.mLoadCache?.invoke()?.let {
        (Transformations.map(MutableLiveData(it.value!!.resultData)) { data ->
            ResultData.success(data, true)
        }).value?.let { result ->
            report(result)
            // This returns from the whole function, so a cache hit skips start, the network call
            // and complete.
            return
        }
    }
    report(ResultData.start())

    try {
        // Thrown exceptions become an error response through ExceptionHandle, so the when below
        // always gets a response instead of the exception propagating.
        response = ApiResponse.create(request.api?.invoke())
    } catch (throwable: Throwable) {
        response = ApiResponse.create(ExceptionHandle.handleException(throwable))
    }

    var result: AppResult<Any>? = null
    when (response) {
        is ApiEmptyResponse<*> -> {
            // An empty response reports neither success nor error, only the final complete with
            // null.
            result = null
        }
        is ApiSuccessResponse<*> -> {
            result = request.transformer?.invoke((response as ApiSuccessResponse<Any>).body)
            // The cache is written on the IO dispatcher before the code is checked, so results
            // with error codes are cached too.
            result?.let {
                request.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache(it)
                    }
                }
            }
            // With no transformer, result is null and falls to else: AppException(-100, null).
            when (result?.code) {
                0 -> {
                    report(
                        ResultData.success(
                            result.resultData,
                            false,
                            result.msg
                        )
                    )
                }
                -1, 488888888 -> {
                    report(ResultData.error(AppException(-1, result?.resultMessage)))
                }
                else -> {
                    report(ResultData.error(AppException(result?.resultCode
                        ?: -100, result?.resultMessage)))
                }
            }
        }
        is ApiErrorResponse<*> -> {
            L.e("出错数据", response.toString())
            result = null
            report(ResultData.error((response as ApiErrorResponse<Any>).exception))
        }
    }
    // Every path that reaches here sends complete, which report itself ignores.
    report(ResultData.complete(result?.resultData))
}
