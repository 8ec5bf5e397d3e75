/*
 * Performs a like request and mirrors its outcome in the comment list. If the action's cache
 * loader yields data, that data is applied as a success and the call ends. Otherwise the API is
 * called and its body is transformed and optionally saved. Each status is then passed through
 * applyResult, the only code that edits the list.
 */
package com.ralnenor.module_community.view.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.ToastUtils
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

internal suspend fun likeReplyRequestData(
    action: RequestAction<Any?>, type: Int, view: CommunityCommentListView, position: Int
) {
    // A non-null cached value skips the network call, and neither the start nor the complete
    // status is applied on that path.
    if (action.mLoadCache != null) {
        val cacheLiveData =
            action.mLoadCache?.let { it() } as? LiveData<AppResult<Any>>
        if (cacheLiveData != null) {
            val cacheValue = cacheLiveData.value!!.resultData

            val cache =
                Transformations.map(MutableLiveData(cacheValue)) {
                    ResultData.success(
                        it,
                        true
                    )
                }
            if (cache.value != null) {
                applyResult(cache.value ?: return, view, type, position)
                return
            }
        }
    }

    applyResult(ResultData.start(), view, type, position)

    // An exception thrown by the API call becomes an error response through ExceptionHandle
    // instead of propagating.
    val response = try {
        ApiResponse.create(action.api?.let { it() })
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    var result: AppResult<Any?>? = null
    if (response is ApiSuccessResponse) {
        result = (action.transformer?.invoke(response.body)) as AppResult<Any>?

        if (null != result && null != action.mSaveCache) {
            // Saving runs on the IO dispatcher and finishes before any status is applied.
            withContext(Dispatchers.IO) {
                action.mSaveCache?.let { it(result) }
            }
        }
        // Code 0 is a success. Codes -1 and 488888888 both become an error with code -1. Any other
        // code keeps its resultCode, or -100 when that is null.
        when (result?.code) {
            0 -> applyResult(
                ResultData.success(
                    result!!.resultData,
                    false,
                    result!!.msg
                ), view, type, position
            )
            -1, 488888888 -> {
                applyResult(
                    ResultData.error(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    ), view, type, position
                )
            }
            else -> applyResult(
                ResultData.error(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                ), view, type, position
            )
        }
    } else if (response is ApiEmptyResponse) {
    } else if (response is ApiErrorResponse) {
        L.e("出错数据", "$response")
        applyResult(ResultData.error(response.exception), view, type, position)
    } else {
        throw NoWhenBranchMatchedException()
    }
    // Complete is applied after every path that does not throw, including an empty response, which
    // applies no other outcome. resultData is null unless the response was a success.
    applyResult(ResultData.complete(result?.resultData), view, type, position)
}

/**
 * Only the success and error statuses have an effect; every other status is ignored.
 */
private fun applyResult(result: ResultData<Any>, view: CommunityCommentListView, type: Int, position: Int) {
    when (result.requestStatus) {
        RequestStatus.SUCCESS -> {
            // Type 1 targets the first reply of the comment at position; any other type targets
            // the comment itself. For example, a likeCnt of 4 becomes 5 and liked becomes true.
            if (type == 1) {
                view.dataList[position].replies!![0].liked = true
                view.dataList[position].replies!![0].likeCnt += 1
            } else {
                view.dataList[position].liked = true
                view.dataList[position].likeCnt += 1
            }
            // Only the row at position is redrawn, for either target.
            view.mAdapter.notifyItemChanged(position)
        }
        // Shows the error message as a long toast and leaves the list unchanged.
        RequestStatus.ERROR -> ToastUtils.showLong(result.error?.errorMsg)
        else -> {}
    }
}
