/*
 * Sends a report-comment request for a CommentListView and turns each stage into UI feedback.
 * reportCommentRequest first tries the action's cache loader, then emits START, calls the api
 * lambda and maps the ApiResponse. A success body goes through transformer, then optional cache
 * saving, then handleResultSection, which turns the AppResult code into a success or error
 * ResultData. Every status passes through handleStatus, which toggles mInterface's loading
 * indicator and shows toasts.
 */
package com.ralnenor.module_main.view.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.toastShort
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

suspend fun CommentListView.reportCommentRequest(requestAction: RequestAction<Any?>) {

    with(requestAction) {
        mLoadCache?.invoke()?.let { liveData ->
            val cachedResult: LiveData<ResultData<*>> = Transformations.map(MutableLiveData(liveData.value!!.resultData), CommentListViewReportCommentMapper)
            // 缓存已有结果时直接使用，不再请求
            cachedResult.value?.let {
                handleStatus(it)
                // This return leaves reportCommentRequest itself, so neither START nor COMPLETE is
                // emitted for a cached result.
                return
            }
        }

        handleStatus(ResultData.start<Any?>())

        val result = (try {
            ApiResponse.create(api?.invoke())
        } catch (e: Throwable) {
            // Exceptions thrown by the api call are wrapped as an error response instead of
            // propagating.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }).run {

            when (this) {
                is ApiSuccessResponse<*> -> {

                    // If transformer returns null, saving is skipped, and handleResultSection then
                    // reports an error with code -100.
                    transformer.invoke(body as AppResult<Any?>)?.also { result ->
                        mSaveCache?.let {
                            // The caller suspends until the save finishes on the IO dispatcher.
                            withContext(Dispatchers.IO) {
                                it.invoke(result)
                            }
                        }
                    }.also { handleResultSection(it) }
                }
                is ApiEmptyResponse<*> -> null
                is ApiErrorResponse<*> -> {
                    L.e("出错数据", this.toString())
                    ResultData.error<Any>(this.exception).apply {
                        handleStatus(this)
                    }
                    null
                }
            }
        }

        // COMPLETE hides the loading indicator after success, empty and error responses.
        handleStatus(ResultData.complete(result?.resultData))
    }
}

/**
 * 处理返回结果 Section
 */
private fun CommentListView.handleResultSection(result: AppResult<*>?) {

    // A null result takes the else branch, and codes -1 and 488888888 both become error code -1.
    when (result?.code) {
        0 -> {
            ResultData.success(result.resultData, false, result.msg).apply {
                handleStatus(this)
            }
        }
        -1, 488888888 -> {
            ResultData.error<Any>(
                AppException(
                    -1,
                    result?.resultMessage
                )
            ).apply {
                handleStatus(this)
            }
        }
        else -> {
            ResultData.error<Any>(
                AppException(
                    result?.resultCode ?: -100,
                    result?.resultMessage
                )
            ).apply {
                handleStatus(this)
            }
        }
    }
}

/**
 * 处理状态 Handle status
 */
private fun CommentListView.handleStatus(data: ResultData<*>) {
    when (data.requestStatus) {
        //开始
        RequestStatus.START -> {
            mInterface?.showCommentLoading()
        }
        //完成
        RequestStatus.COMPLETE -> {
            mInterface?.hiddenCommentLoading()
        }
        //成功
        RequestStatus.SUCCESS -> {
            toastShort("举报评论成功")
        }
        //失败
        RequestStatus.ERROR -> {
            toastShort(data.error?.errorMsg)
        }
    }
}
