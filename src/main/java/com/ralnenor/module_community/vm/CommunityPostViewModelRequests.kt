/*
 * Two CommunityPostViewModel extensions hand a RequestAction to requestDataBlock and react to the
 * status it reports. Loading replaces postModel and pushes it to obPostModel before firing
 * dataEvent. Liking edits that same postModel in place and only then fires likeEvent, so observers
 * read the updated count.
 */
package com.ralnenor.module_community.vm

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.postDetailCovert
import me.drarebex.utils.ktx.toast

// The post screen's load and like requests, run through the request pipeline.

/** A loaded post is shown; a failure sets the error state and toasts its message. */
internal suspend fun CommunityPostViewModel.loadPostData(action: RequestAction<PostEntity>) = requestDataBlock(action) { data ->
    if (data.requestStatus == RequestStatus.SUCCESS) {
        // A success with null data does nothing: no event fires and postModel keeps its earlier
        // value.
        data.data?.let {
            postModel = postDetailCovert(it)
            // obPostModel is set before dataEvent is posted, so an observer of dataEvent finds the
            // new model already in place.
            obPostModel.set(postModel)
            dataEvent.postValue(Unit)
        }
    } else if (data.requestStatus == RequestStatus.ERROR) {
        errorEvent.postValue(true)
        // Both the view model's error handler and a toast run; the toast falls back to a fixed
        // text when the error carries no message.
        onLoadError(data.error?.errCode, data.error?.errorMsg)
        (data.error?.errorMsg ?: "请求出错").toast()
    }
}

/** A like marks the post liked and counts it; a failure toasts its message. */
internal suspend fun CommunityPostViewModel.likePostData(action: RequestAction<Any>) = requestDataBlock(action) { data ->
    if (data.requestStatus == RequestStatus.SUCCESS) {
        // The post is updated locally without a reload: like becomes 1 and zanCnt grows by one,
        // for example 12 becomes 13.
        postModel.like = 1
        postModel.zanCnt++
        likeEvent.postValue(true)
    } else if (data.requestStatus == RequestStatus.ERROR) {
        // Unlike the load error, there is no fallback text here; the error message is passed as it
        // is, even when null.
        ToastUtils.showLong(data.error?.errorMsg)
    }
}
