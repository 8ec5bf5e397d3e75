/*
 * Runs one comment-like-count request described by a RequestAction and reports its outcome through
 * onSuccess or onFailed. The nested deal routes every ResultData by its status. If the action has
 * a cache loader that returns LiveData, the cached value is wrapped as a success and reported, and
 * the network is skipped. Otherwise the api is called, its body is transformed and saved to the
 * cache, and its code is turned into a success or an error. A complete result follows last.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
import com.ralnenor.module_main.model.AtDetailCommentLikeNumModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun requestCommentLikeNum(
    action: RequestAction<AtDetailCommentLikeNumModel>,
    onSuccess: (AtDetailCommentLikeNumModel?) -> Unit,
    onFailed: (String?) -> Unit
) {

    // Every ResultData built below passes through here; only SUCCESS and ERROR call back, with the
    // data or with the error's message, which is null when there is no error.
    fun deal(resultData: ResultData<AtDetailCommentLikeNumModel>) {
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess(resultData.data)
            }
            RequestStatus.ERROR -> {
                onFailed(resultData.error?.errorMsg)
            }
            else -> {
                // other statuses are not reported
            }
        }
    }
    val loadCache = action.mLoadCache
    if (loadCache != null) {
        val cacheLiveData = loadCache.invoke()

        if (cacheLiveData != null) {
            var liveData: LiveData<ResultData<AtDetailCommentLikeNumModel>>? = null
            // The cached entry's inner resultData is wrapped as ResultData.success(it, true), the
            // same wrapping AtDetailVMLoadMapper applies.
            liveData = Transformations.map(MutableLiveData((cacheLiveData.value!!.resultData))) { ResultData.success(it, true) }
            val resultData: ResultData<AtDetailCommentLikeNumModel>? = liveData.value

            if (liveData != null && resultData != null) {
                deal(resultData)
                // Returning here skips the network call and the complete step.
                return

            }
        }
    }

    deal(ResultData.start())

    val response: ApiResponse<AppResult<AtDetailCommentLikeNumModel>> =
        try {
            // The api is optional; when it is null, create receives null.
            ApiResponse.create(action.api?.invoke())
        } catch (throwable: Throwable) {
            // Any throwable from the call is turned into a response here, so it goes through the
            // same when below instead of propagating.
            ApiResponse.create(ExceptionHandle.handleException(throwable))
        }

    val result: AppResult<AtDetailCommentLikeNumModel?>?
    when (response) {
        is ApiSuccessResponse -> {
            @Suppress("UNCHECKED_CAST")
            result = (action.transformer?.invoke(response.body)) as AppResult<AtDetailCommentLikeNumModel>?

            val saveCache = action.mSaveCache
            // The cache is written before the code is checked, so error-coded results are cached
            // too; the coroutine waits for the IO write.
            if (result != null && saveCache != null) {
                withContext(Dispatchers.IO) {
                    saveCache.invoke(result)
                }
            }

            // Code 0 gives a success carrying msg; code 5 with resultCode null gives
            // AppException(-100, resultMessage).
            when (result?.code) {
                0 -> {
                    deal(ResultData.success(result!!.resultData, false, result.msg))
                }
                -1, 488888888 -> {
                    // Both -1 and 488888888 are reported with code -1.
                    deal(ResultData.error(AppException(-1, result?.resultMessage)))
                }
                else -> {
                    deal(ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)))
                }
            }
        }
        is ApiEmptyResponse -> {
            // An empty response calls neither callback.
            result = null
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            deal(ResultData.error(response.exception))
            result = null
        }
    }

    // Result is null after empty or error responses, so complete carries null.
    deal(ResultData.complete(result?.resultData))
}
