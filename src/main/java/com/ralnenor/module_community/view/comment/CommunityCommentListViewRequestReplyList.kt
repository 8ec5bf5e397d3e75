/*
 * Loads one page of replies to a comment into CommunityCommentListView and updates its loading
 * indicator, refresh layout and list from the outcome. requestReplyList either replays cached data
 * through RequestReplyListMapper and returns, or does a full request: it emits START, calls the
 * action's api, maps the body with the action's transformer, saves it on the IO dispatcher if a
 * cache saver is set, and emits SUCCESS or ERROR followed by COMPLETE. handleReplyListStatus turns
 * each status into view changes, appending converted replies to dataList and notifying the adapter
 * of only the inserted range.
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
import com.ralnenor.module_community.net.communityReplyPageCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.stability.L

/** 评论 请求逻辑  */

suspend fun CommunityCommentListView.requestReplyList(action: RequestAction<Any?>, commentId: String) {
    //  有缓存数据时 直接展示缓存 不再请求
    action.mLoadCache?.let {
        // The cache lambda may return null, in which case the code falls through to the network
        // request.
        it.invoke()?.let {
            (it.value as AppResult<CommunityCommentPageResult>).resultData.let {
                // The cached result is wrapped in a LiveData only to run RequestReplyListMapper,
                // and its value is read directly; if that value is null the cache is ignored and
                // the request proceeds.
                Transformations.map(MutableLiveData(it), RequestReplyListMapper).let { liveData ->
                    if (null != liveData.value) {
                        handleReplyListStatus(liveData.value!! as ResultData<AppListResult<CommunityCommentPageVo>>, commentId)
                        // Returning here skips START and COMPLETE, so the loading indicator is
                        // neither shown nor hidden for cached data.
                        return
                    }
                }
            }
        }
    }
    handleReplyListStatus(ResultData.start<AppListResult<CommunityCommentPageVo>>(), commentId)
    // Any exception thrown by the api call is converted by ExceptionHandle into a response, so it
    // reaches the ApiErrorResponse branch instead of escaping this function.
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create<AppResult<Any?>>(
            ExceptionHandle.handleException(
                throwable
            )
        )
    }

    val mHandleData: AppResult<CommunityCommentPageResult>? = when (apiResponse) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            val handleData: AppResult<CommunityCommentPageResult>? =
                action.transformer?.invoke(apiResponse.body) as AppResult<CommunityCommentPageResult>?
            if (null != handleData) {
                // Only non-null transformed results are cached, whatever their code.
                val saveCache = action.mSaveCache
                if (null != saveCache) {
                    //  通过 IO 线程 切换 将数据 转存到本地缓存中
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(handleData)
                    }
                }
            }
            // A null handleData, from a missing transformer or one that returns null, falls to the
            // else branch and is reported with code -100.
            when (handleData?.code) {
                0 -> handleReplyListStatus(
                    ResultData.success(
                        handleData.resultData,
                        false,
                        handleData.msg
                    ), commentId
                )
                //  普通错误   error （异常消息 请看封装的实体类）
                -1, 488888888 -> handleReplyListStatus(
                    ResultData.error<AppListResult<CommunityCommentPageVo>>(
                        AppException(
                            -1,
                            handleData?.resultMessage
                        )
                    ), commentId
                )
                else -> handleReplyListStatus(
                    ResultData.error<AppListResult<CommunityCommentPageVo>>(
                        AppException(
                            handleData?.resultCode ?: -100,
                            handleData?.resultMessage
                        )
                    ), commentId
                )
            }
            handleData
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            handleReplyListStatus(
                ResultData.error<AppListResult<CommunityCommentPageVo>>(apiResponse.exception),
                commentId
            )
            null
        }
    }
    // COMPLETE is sent after success and error alike; for ApiEmptyResponse it is the only status
    // after START, and it carries null data.
    handleReplyListStatus(ResultData.complete<AppListResult<CommunityCommentPageVo>>(mHandleData?.resultData), commentId)
}

private fun CommunityCommentListView.handleReplyListStatus(it: ResultData<AppListResult<CommunityCommentPageVo>>, commentId: String) {
    when (it.requestStatus) {
        RequestStatus.START -> {
            mInterface?.showCommentLoading()
        }
        RequestStatus.COMPLETE -> {
            mInterface?.hiddenCommentLoading()
        }
        RequestStatus.SUCCESS -> {
            refreshLayout.finishLoadMore()
            // 小于 分页 则不在加载更多。
            if ((it.data?.returnData?.size ?: 0) < size) {
                refreshLayout.finishLoadMoreWithNoMoreData()
                refreshLayout.isEnabled = false
                mCommentRecycle.overScrollMode =
                    View.OVER_SCROLL_NEVER
            }
            //  刷新数据
            val curIndex: Int = dataList.size
            dataList.addAll(communityReplyPageCovert(it.data?.returnData, commentId))
            // The list is empty after appending only when there were no earlier replies and none
            // came back, so the empty-state view is shown.
            if (dataList.size == 0) {
                mCommentRecycle.gone()
                noCommentRl.visible()
            } else {
                mCommentRecycle.visible()
                noCommentRl.gone()
                mAdapter.notifyItemRangeInserted(curIndex, dataList.size - curIndex)
            }
        }
        RequestStatus.ERROR -> {
            refreshLayout.finishLoadMore()
            // On error, replies already loaded stay visible; the empty-state view appears only
            // when nothing was loaded before.
            if (dataList.size > 0) {
                mCommentRecycle.visible()
                noCommentRl.gone()
            } else {
                mCommentRecycle.gone()
                noCommentRl.visible()
            }
        }
    }
}
