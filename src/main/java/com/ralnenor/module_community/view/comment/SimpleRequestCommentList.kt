/*
 * Loads one page of comments for a CommunityCommentListView, from a cache hook or from the
 * network, and turns the outcome into status updates that drive the list's views.
 * simpleRequestCommentList runs the RequestAction hooks in turn (mLoadCache, api, transformer,
 * mSaveCache), then maps the result code to a success or an error status. applyCommentStatus
 * handles each status: START and COMPLETE show and hide loading through mInterface, SUCCESS
 * appends rows, and ERROR picks between the list and the empty view. The network path emits START,
 * then at most one success or error, then COMPLETE, while the cache path emits only a success.
 */
package com.ralnenor.module_community.view.comment

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_community.net.communityCommentPageCovert
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.stability.L

suspend fun CommunityCommentListView.simpleRequestCommentList(
    action: RequestAction<Any?>,
) {
    // A null mLoadCache, or a hook that returns null, leads straight to the network request.
    val cacheData = action.mLoadCache?.invoke()
    if (cacheData != null) {
        // A cached value is shown instead of requesting the network
        cacheData.value?.also {
            applyCommentStatus(ResultData.success(it.resultData, true))
            // Returning here skips both START and COMPLETE, so the loading indicator is never
            // shown or hidden for cached data.
            return
        }
    }
    applyCommentStatus(ResultData.start())
    val response = try {
        // Exceptions thrown by the api call are passed through ExceptionHandle, so the when below
        // receives an ApiResponse instead of a throw.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // It stays null for an empty response or a null transform, so COMPLETE then carries null data.
    var result: AppResult<Any?>? = null
    when (response) {
        is ApiEmptyResponse -> { }
        is ApiSuccessResponse -> {
            val resultValue: AppResult<Any?>? = action.transformer?.invoke(response.body)
            // The cache is written on the IO dispatcher, before any status is applied, and only
            // when the transformer returned a non-null value.
            result = resultValue?.also { value ->
                action.mSaveCache?.let { cache ->
                    withContext(Dispatchers.IO) {
                        cache(value)
                    }
                }
            }
            // Code 0 is success. Codes -1 and 488888888 both become an error with code -1. Any
            // other code, including a null result, falls to else, where a null result gets code
            // -100.
            when (result?.code) {
                0 -> {
                    result?.also {
                        applyCommentStatus(
                            ResultData.success(
                                it.resultData, false, it.msg
                            )
                        )
                    }
                }
                -1, 488888888 -> {
                    applyCommentStatus(
                        ResultData.error(
                            AppException(
                                -1, result?.resultMessage,
                            )
                        )
                    )
                }
                else -> {
                    applyCommentStatus(
                        ResultData.error(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        )
                    )
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            applyCommentStatus(
                ResultData.error(
                    response.exception
                )
            )
        }
    }
    applyCommentStatus(ResultData.complete(result?.resultData))
}

private fun CommunityCommentListView.applyCommentStatus(data: ResultData<Any?>) {
    when (data.requestStatus) {
        RequestStatus.START -> {
            mInterface?.showCommentLoading()
        }
        RequestStatus.ERROR -> {
            // An error keeps rows that were already loaded visible, and shows the empty view only
            // when the list holds nothing.
            refreshLayout.finishLoadMore()
            if (dataList.size > 0) {
                mCommentRecycle.visible()
                noCommentRl.gone()
            } else {
                mCommentRecycle.gone()
                noCommentRl.visible()
            }
        }
        RequestStatus.COMPLETE -> {
            mInterface?.hiddenCommentLoading()
        }
        RequestStatus.SUCCESS -> {
            refreshLayout.finishLoadMore()
            val returnSize = (data.data as AppListResult<*>?)?.returnData?.size ?: 0
            // A short page marks the end: with size 20 and 7 items returned, load-more stops and
            // the refresh layout is disabled.
            if (returnSize < this.size) {
                //加载完毕
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.isEnabled = false
                mCommentRecycle.overScrollMode = View.OVER_SCROLL_NEVER
            }
            // The old size is captured before addAll, so only the new rows are notified: 20
            // existing plus 7 added gives an insert at 20 with count 7.
            val positionStart = dataList.size
            dataList.addAll(communityCommentPageCovert((data.data as AppListResult<CommunityCommentEntity>?)?.returnData))
            // The empty view appears only when nothing has been loaded at all, even after this
            // page.
            if (dataList.size == 0) {
                mCommentRecycle.gone()
                noCommentRl.visible()
            } else {
                mCommentRecycle.visible()
                noCommentRl.gone()
                mAdapter.notifyItemRangeInserted(positionStart, dataList.size - positionStart)
            }
        }
    }
}
