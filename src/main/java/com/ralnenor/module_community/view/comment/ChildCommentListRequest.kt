/*
 * Loads second-level replies for one comment and merges them into the matching item of a comment
 * list view. The RequestAction supplies the cache callbacks, the api call and the transformer. On
 * the remote path the loader reports a start state, calls the api, converts a success body, saves
 * it, then reports the outcome and a final complete state. applyChildComments turns each state
 * into a view update or a toast.
 */
package com.ralnenor.module_community.view.comment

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
import com.ralnenor.module_community.net.communityReplyCovert
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 获取二级评论请求
 * */
suspend fun getChildCommentListRequest(loadInitial: RequestAction<Any?>, view: CommunityCommentListView, commentId: String) {
    // Holds the transformed result so the complete state can carry its data; it stays null on an
    // empty or error response.
    var mResultPage: AppResult<*>? = null

    val mCacheLiveData = loadInitial.mLoadCache?.invoke()
    if (mCacheLiveData != null) {

        //构造可观察的 LiveData 对象用于映射数据
        val mLiveData = MutableLiveData<Any?>(mCacheLiveData.value!!.resultData)

        //将缓存数据转换成 ResultData 对象
        val mResultPageLiveData = Transformations.map(mLiveData) { ResultData.success(it, true) }
        if (mResultPageLiveData.value != null) {
            applyChildComments(view, commentId, mResultPageLiveData.value!!)
            //缓存有数据时不再请求远程数据
            return
        }
    }

    applyChildComments(view, commentId, ResultData.start<Any?>())

    //开始获取远程数据，apiResponse 为返回结果数据
    val apiResponse = try {
        // A throwable from the api call is caught and handed to ExceptionHandle, so it does not
        // escape this coroutine.
        ApiResponse.create(loadInitial.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
    }

    when (apiResponse) {
        is ApiSuccessResponse -> {

            val r = loadInitial.transformer?.invoke(apiResponse.body)
            mResultPage = r

            //保存缓存
            r?.let {
                loadInitial.mSaveCache?.let {
                    // The cache write runs on the IO dispatcher and finishes before the result is
                    // applied to the view.
                    withContext(Dispatchers.IO) { it(r) }
                }
            }

            // Code 0 is success; -1 and 488888888 give an error with code -1; any other code, or a
            // null result, keeps resultCode or falls back to -100.
            val result = when (r?.code) {
                0 -> ResultData.success(r?.resultData, false, r?.msg ?: "")
                -1, 488888888 -> ResultData.error(AppException(-1, r?.resultMessage))

                else -> ResultData.error(
                    AppException(
                        r?.resultCode ?: -100,
                        r?.resultMessage
                    )
                )
            }
            applyChildComments(view, commentId, result)
        }
        is ApiEmptyResponse -> {}
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            applyChildComments(view, commentId, ResultData.error<Any?>((apiResponse as ApiErrorResponse).exception))
        }
    }


    // Sent for every response type; applyChildComments ignores states other than SUCCESS and
    // ERROR, so this changes nothing on screen.
    applyChildComments(view, commentId, ResultData.complete(mResultPage?.resultData))
}

/**
 * Applies one request state to the view; start and complete states do nothing.
 */
fun applyChildComments(view: CommunityCommentListView, commentId: String,  resultData: ResultData<*>) {
    //在这里将请求完成的结果强制转换为 CommunityCommentEntity 列表
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        val response = resultData.data as List<CommunityCommentEntity>?
        if (response != null) {
            view.dataList.forEach {
                // Only the comment whose uuid equals commentId gets the replies; if none matches,
                // nothing changes.
                if (commentId != it.uuid) return@forEach

                val replies = arrayListOf<CommunityCommentModel>()
                response.forEach { e ->
                    replies.add(communityReplyCovert(e, commentId))
                }

                // Replies are appended, so a second successful load for the same comment adds them
                // again after the existing ones.
                if (it.replies == null) {
                    it.replies = replies
                } else {
                    it.replies?.addAll(replies)
                }
                view.mAdapter.notifyDataSetChanged()
                // Returning here ends the whole function, so later items with the same uuid are
                // not updated.
                return
            }
        }
    } else if (resultData.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong(resultData.error?.errorMsg)
    }
}
