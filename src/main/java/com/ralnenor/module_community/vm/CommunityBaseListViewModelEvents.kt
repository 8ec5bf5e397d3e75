/*
 * Sends the follow, like and refresh calls for list rows and turns their ResultData into row
 * events on CommunityBaseListViewModel. A private helper decides by status. On success it posts a
 * BaseItemLiveData with the new flag and the row position to the given event and returns true. On
 * error it toasts and returns false. Any other status just returns false. Only the follow-user
 * handlers take a callback, and they run it only when the helper returns true.
 */
package com.ralnenor.module_community.vm

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_community.model.BaseItemLiveData
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_community.net.entiy.CommunityPostCntEntity
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.communityApiService

// The calls CommunityBaseListViewModel sends and the handlers of their answers: a success posts the
// new state of the row at position to the matching event; an error shows its message.

/** 关注用户: attentionOperate type 1 follows (2 unfollows, see cancelFollowUserRequest). */
internal suspend fun followUserRequest(userId: String): AppResult<Any?> = apiService().attentionOperate(userId, 1)

/**
 * Follows a circle by posting a JoinCircleModel body built from the id.
 */
internal suspend fun followCircleRequest(circleId: String): AppResult<Any?> =
    communityApiService().postFollowCircle(JoinCircleModel(circleId))

/**
 * Liking sends the id in an UpBodyEntity body, while cancelling below sends the bare id.
 */
internal suspend fun likePostRequest(postId: String): AppResult<Any?> = communityApiService().likePost(UpBodyEntity(postId))

internal suspend fun cancelLikePostRequest(postId: String): AppResult<Any?> = communityApiService().cancelLikePost(postId)

/**
 * Returns the post's counts entity, which refreshPostSimpleRequestData hands to its callback.
 */
internal suspend fun refreshPostRequest(postId: String): AppResult<CommunityPostCntEntity> =
    communityApiService().refreshPost(postId)

/**
 * Returns true only for SUCCESS, which lets callers chain their callbacks on it. Any status other
 * than SUCCESS and ERROR goes to the empty branch.
 */
private fun ResultData<*>.postEvent(event: androidx.lifecycle.MutableLiveData<BaseItemLiveData>, position: Int, status: Boolean): Boolean {
    when (requestStatus) {
        RequestStatus.SUCCESS -> {
            // postValue lets this run off the main thread, and the row position lets observers
            // update just that item.
            event.postValue(BaseItemLiveData(status, position))
            return true
        }
        // The message is read through a safe call, so a missing error passes null on to the toast.
        RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
        else -> {}
    }
    return false
}

internal fun followUserSimpleRequestData(
    mutableLiveData: ResultData<*>, position: Int, context: CommunityBaseListViewModel<*>,
    onSuccess: (() -> Unit)?, userId: String
) {
    // A follow success posts true for the row and then runs onSuccess. An error or any other
    // status skips the callback.
    if (mutableLiveData.postEvent(context.followEvent, position, true)) onSuccess?.invoke()
}

internal fun cancelFollowUserSimpleRequestData(
    mutableLiveData: ResultData<*>, position: Int, context: CommunityBaseListViewModel<*>, onSuccess: (() -> Unit)?
) {
    // Posts false on the same followEvent a follow uses, so observers tell follow from unfollow by
    // the flag.
    if (mutableLiveData.postEvent(context.followEvent, position, false)) onSuccess?.invoke()
}

internal fun followCircleSimpleRequestData(
    mutableLiveData: ResultData<*>, position: Int, context: CommunityBaseListViewModel<*>, circleId: String
) {
    // The boolean from postEvent is not used because a circle join has no callback.
    mutableLiveData.postEvent(context.followCircleEvent, position, true)
}

internal fun likePostSimpleRequestData(mutableLiveData: ResultData<*>, position: Int, context: CommunityBaseListViewModel<*>) {
    // Like and cancel-like share likeEvent, and true marks the row as liked.
    mutableLiveData.postEvent(context.likeEvent, position, true)
}

internal fun cancelLikePostSimpleRequestData(mutableLiveData: ResultData<*>, position: Int, context: CommunityBaseListViewModel<*>) {
    // false on likeEvent marks the row as unliked.
    mutableLiveData.postEvent(context.likeEvent, position, false)
}

internal fun refreshPostSimpleRequestData(
    mutableLiveData: ResultData<CommunityPostCntEntity>, onSuccess: (CommunityPostCntEntity) -> Unit
) {
    // Only a SUCCESS with non-null data reaches onSuccess. Unlike the other handlers, errors get
    // no toast here.
    if (mutableLiveData.requestStatus == RequestStatus.SUCCESS) mutableLiveData.data?.let(onSuccess)
}
