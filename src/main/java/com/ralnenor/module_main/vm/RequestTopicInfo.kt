/*
 * Runs a topic-info request in stages and forwards each stage's status to the view model and to
 * the caller's callbacks. A value from action.mLoadCache, once mapped by LoadTopicInfoMapper, ends
 * the request before the network call. Otherwise it emits a start result, then calls action.api
 * and converts the response through action.transformer. A non-null converted result is stored
 * through action.mSaveCache on the IO dispatcher, and its code decides between success and error.
 * A complete result carrying the converted data comes last. Each stage uses the same switch:
 * SUCCESS calls model.onLoadSuccess and then onSuccess, ERROR calls model.onLoadError and then
 * onError, and any other status does nothing.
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
import com.ralnenor.module_main.model.HotTopicModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Loads the topic info: serves a cached value if present, otherwise calls the api,
 * saves the transformed result to the cache and reports start, result and completion.
 */
suspend fun requestTopicInfo(
    action: RequestAction<Any?>, model: TopicConversationDetailViewModel,
    onError: (e: AppException?) -> Unit, onSuccess: (t: HotTopicModel) -> Unit
) {
    action.mLoadCache?.apply {
        val data = this.invoke()
        if (data != null) {
            // Wraps the cached AppResult's resultData in LiveData and maps it through
            // LoadTopicInfoMapper; the !! requires the cached LiveData to already hold a value.
            val result = Transformations.map(MutableLiveData(data.value!!.resultData), LoadTopicInfoMapper)
            result.value?.also {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        model.onLoadSuccess()
                        (it.data as HotTopicModel?)?.run { onSuccess(this) }
                    }
                    RequestStatus.ERROR -> {
                        model.onLoadError(it.error?.errCode, it.error?.errorMsg)
                        onError(it.error)
                    }
                    else -> {}
                }
                // Returns only when the mapped value is non-null; a null cache or a null mapped
                // value falls through to the network request.
                return
            }
        }
    }

    // Holds the converted response for the complete stage and stays null on empty or error
    // responses.
    var result: AppResult<Any?>?

    ResultData.start<HotTopicModel>().run {
        when (requestStatus) {
            RequestStatus.SUCCESS -> {
                model.onLoadSuccess()
                data?.run { onSuccess(this) }
            }
            RequestStatus.ERROR -> {
                model.onLoadError(error?.errCode, error?.errorMsg)
                onError(error)
            }
            else -> {}
        }
    }
    val requestResult =
        when (val response = try {
            // An exception thrown by the api call is turned into a response by ExceptionHandle, so
            // failures reach the branches below instead of propagating.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
            is ApiEmptyResponse -> {
                // An empty response skips the result-stage dispatch, and the complete stage then
                // receives null data.
                result = null
                null
            }
            is ApiSuccessResponse -> {

                val r = action.transformer?.invoke(response.body)
                r?.run {
                    // Caching runs on the IO dispatcher, only for a non-null converted result, and
                    // before its status is dispatched.
                    action.mSaveCache?.also { saverCache ->
                        withContext(Dispatchers.IO) {
                            saveCache(saverCache, r)
                        }
                    }
                }
                result = r
                // Sorts the result by code. With code 0, onSuccess later receives resultData. With
                // -1 or 488888888, the error carries code -1. Any other code gives an error
                // carrying resultCode. A missing transformer or a null converted result gives an
                // error with code -100.
                r?.run {
                    when (code) {
                        0 -> {
                            ResultData.success(resultData, false, msg)
                        }
                        -1, 488888888 -> {
                            val throwable = AppException(-1, resultMessage)
                            ResultData.error(throwable)
                        }
                        else -> {
                            val throwable =
                                AppException(
                                    resultCode,
                                    resultMessage
                                )
                            ResultData.error(throwable)
                        }
                    }
                } ?: ResultData.error(AppException(-100, null))
            }
            is ApiErrorResponse -> {
                // Logs the raw error response, then forwards its exception as the error result.
                L.e("出错数据", response.toString())
                val t = response.exception
                result = null
                ResultData.error(t)
            }
        }

    // This is null only for an empty response, in which case no callback fires at this stage.
    requestResult?.run {
        when (requestStatus) {
            RequestStatus.SUCCESS -> {
                model.onLoadSuccess()
                (data as HotTopicModel?)?.run { onSuccess(this) }
            }
            RequestStatus.ERROR -> {
                model.onLoadError(error?.errCode, error?.errorMsg)
                onError(error)
            }
            else -> {}
        }
    }

    // The complete stage receives the converted resultData, or null. Its status goes through the
    // same switch, so a callback can fire again after the result stage.
    ResultData.complete(
        result?.let { it.resultData }
    ).run {
        when (requestStatus) {
            RequestStatus.SUCCESS -> {
                model.onLoadSuccess()
                (data as HotTopicModel?)?.run { onSuccess(this) }
            }
            RequestStatus.ERROR -> {
                model.onLoadError(error?.errCode, error?.errorMsg)
                onError(error)
            }
            else -> {}
        }
    }
}
