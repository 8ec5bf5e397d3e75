/*
 * Runs one hot-post load for CommunitySearchViewModel from the callbacks held in a RequestAction.
 * A cache hit is routed as a success and ends the run; otherwise a start result is emitted, the
 * api is called, and its outcome is wrapped in an ApiResponse. A successful body is transformed,
 * saved through mSaveCache on the IO dispatcher, then checked by code. Success data is converted
 * and posted to hotPostEvent, and errors go to onLoadError. handleSimple acts only on SUCCESS and
 * ERROR results, so the start and complete results reach the view model only if they carry one of
 * those statuses.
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
import com.ralnenor.module_community.net.communityHotPostCovert
import com.ralnenor.module_community.net.entiy.PostEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal class CommunitySearchViewModelHotPostRequest(
    private val action: RequestAction<Any?>,
    private val viewModel: CommunitySearchViewModel,
) {
    suspend fun execute() {
        // A cached value, when available, replaces the network request entirely.
        val cache = action.mLoadCache?.invoke()
        if (cache != null) {
            // cache.value must be non-null here, or the !! throws before any request is made.
            val source = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                ResultData.Companion.success(it, true)
            }
            val value = source.value
            if (value != null) {
                handleSimple(value)
                return
            }
        }

        handleSimple(ResultData.Companion.start<Any?>())
        // Any exception from the api call is turned into an error response by ExceptionHandle
        // instead of escaping execute.
        val response = try {
            ApiResponse.create<AppResult<Any?>>(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
        }

        // This stays null for empty and error responses, so the final complete result then carries
        // no data.
        var transformedBody: AppResult<*>? = null
        when (response) {
            is ApiSuccessResponse<AppResult<Any?>> -> {
                val body = action.transformer?.invoke(response.body)
                transformedBody = body
                val saveCache = action.mSaveCache
                if (body != null && saveCache != null) {
                    // The save finishes before handleApiResult runs, so the cache is written
                    // before the view model is notified.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(body)
                    }
                }
                handleApiResult(body)
            }
            is ApiEmptyResponse<*> -> Unit
            is ApiErrorResponse<*> -> {
                L.e("出错数据", response.toString())
                handleSimple(ResultData.Companion.error<Any?>(response.exception))
            }
        }

        handleSimple(ResultData.Companion.complete(transformedBody?.resultData))
    }

    private fun handleApiResult(body: AppResult<*>?) {
        // Code 0 is success; -1 and 488888888 are both reported with error code -1.
        val result = when {
            // A null body also lands here, and it gets error code -100.
            body == null || body.code != 0 -> ResultData.Companion.error(
                AppException(
                    if (body?.code == -1 || body?.code == 488888888) {
                        -1
                    } else {
                        body?.resultCode ?: -100
                    },
                    body?.resultMessage
                )
            )
            else -> ResultData.Companion.success(body.resultData, false, body.msg)
        }
        val data = result.data
        // A success whose data is null triggers neither callback.
        if (result.requestStatus == RequestStatus.SUCCESS && data != null) {
            handleSuccess(data)
        } else if (result.requestStatus == RequestStatus.ERROR) {
            handleError(result)
        }
    }

    private fun handleSimple(resultData: ResultData<*>) {
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            resultData.data?.let { handleSuccess(it) }
            return
        }
        if (resultData.requestStatus == RequestStatus.ERROR) {
            handleError(resultData)
        }
    }

    private fun handleSuccess(data: Any) {
        // data must be a List of PostEntity, or the unchecked cast throws ClassCastException.
        viewModel.hotPostEvent.postValue(
            communityHotPostCovert(data as List<PostEntity>).toMutableList()
        )
    }

    private fun handleError(resultData: ResultData<*>) {
        // The code and message are null when the result carries no error.
        viewModel.onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
    }
}
