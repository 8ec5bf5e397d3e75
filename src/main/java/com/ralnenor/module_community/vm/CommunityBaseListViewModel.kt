/*
 * Runs the community list's follow, like and refresh actions as network requests and reports each
 * outcome with a list position. Each action passes an api call to simpleRequestData, whose
 * callback receives a result with requestStatus and error. Most results go to shared handler
 * functions with the position, while unfollowing a circle is handled inline. Outcomes reach the UI
 * through the event LiveData fields, whose BaseItemLiveData carries the position so a single row
 * can be updated.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.BaseItemLiveData
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.net.entiy.CommunityPostCntEntity
import com.ralnenor.module_community.net.entiy.UserFollowEntity

/**
 * BaseCommunityModel here is a type parameter, not a class, so list items are only recognised as
 * CommunityPostModel through a runtime is-check.
 */
open class CommunityBaseListViewModel<BaseCommunityModel> constructor(
        application: Application
) : BaseListViewModel<BaseCommunityModel>(application) {

    /**
     * 关注用户
     */
    val followEvent: MutableLiveData<BaseItemLiveData> = MutableLiveData<BaseItemLiveData>(BaseItemLiveData())

    /**
     * 取消或 关注圈子
     */
    val followCircleEvent: MutableLiveData<BaseItemLiveData> = MutableLiveData<BaseItemLiveData>(BaseItemLiveData())

    /**
     * 点赞 取消点赞
     */
    val likeEvent: MutableLiveData<BaseItemLiveData> = MutableLiveData<BaseItemLiveData>(BaseItemLiveData())

    /**
     * 获取同属列表用户关注关系
     */
    var userFollowStatus: MutableLiveData<MutableList<UserFollowEntity>?> =
            MutableLiveData<MutableList<UserFollowEntity>?>()

    /**
     * 关注用户
     */
    fun followUser(userId: String, position: Int, onSuccess: (() -> Unit)? = null) {
        simpleRequestData({
            api { followUserRequest(userId) }
        }) {
            // The position, userId and this view model as context go to the handler, and onSuccess
            // is forwarded to it rather than run here.
            followUserSimpleRequestData(mutableLiveData = it, position, context = this@CommunityBaseListViewModel, onSuccess, userId)
        }
    }

    /**
     * 取消关注用户
     */
    fun cancelFollowUser(userId: String, position: Int, onSuccess: (() -> Unit)? = null) {
        simpleRequestData({
            api { cancelFollowUserRequest(userId) }
        }) {
            cancelFollowUserSimpleRequestData(mutableLiveData = it, position, context = this@CommunityBaseListViewModel, onSuccess)
        }
    }

    /**
     * 关注圈子
     */
    fun followCircle(circleId: String, position: Int) {
        simpleRequestData({
            api { followCircleRequest(circleId) }
        }) {
            followCircleSimpleRequestData(it, position, context = this@CommunityBaseListViewModel, circleId)
        }
    }

    /**
     * 取消关注圈子
     */
    fun cancelFollowCircle(circleId: String, position: Int) {
        simpleRequestData({
            api { cancelFollowCircleRequest(circleId) }
        }) {
            // Only SUCCESS and ERROR are acted on, and any other status the callback receives is
            // ignored. On success, status false marks the circle at this position as no longer
            // followed.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // postValue can be called off the main thread, but values posted before observers
                // are notified collapse to the last one.
                followCircleEvent.postValue(BaseItemLiveData().apply {
                    this.position = position
                    status = false
                })
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }

    /**
     * 点赞
     */
    fun likePost(postId: String, position: Int) {
        simpleRequestData({
            api { likePostRequest(postId) }
        }) {
            likePostSimpleRequestData(mutableLiveData = it, position, context = this@CommunityBaseListViewModel)
        }
    }

    /**
     * 取消点赞
     */
    fun cancelLikePost(postId: String, position: Int) {
        simpleRequestData({
            api { cancelLikePostRequest(postId) }
        }) {
            cancelLikePostSimpleRequestData(mutableLiveData = it, position, context = this@CommunityBaseListViewModel)
        }
    }

    /**
     * 刷新动态
     */
    fun refreshPost(postId: String, onSuccess: (CommunityPostCntEntity) -> Unit) {
        simpleRequestData({
            api { refreshPostRequest(postId) }
        }) {
            // Refresh carries no position, and the refreshed CommunityPostCntEntity is handed back
            // through the onSuccess callback given to the handler.
            refreshPostSimpleRequestData(mutableLiveData = it, onSuccess)
        }
    }

    /**
     * 拼接列表中动态作者的用户 ID，以逗号分隔
     */
    fun getUserFollowsByListBC(asItems: List<BaseCommunityModel>) {
        // Items that are not CommunityPostModel, or that lack an author or userId, are skipped.
        // For author ids "u1" and "u2" the loop yields "u1,u2". A comma is added only once ids has
        // content, so there is no leading comma. The joined string stays local to this method.
        var ids = ""
        asItems.forEach {
            if (it is CommunityPostModel) {
                it.author?.userId?.let { id ->
                    if (!ids.isNullOrEmpty()) {
                        ids += ","
                    }
                    ids += id
                }
            }
        }
    }

    /**
     * 拼接列表中动态作者的用户 ID，以逗号分隔
     */
    fun getUserFollowsByListCP(asItems: List<CommunityPostModel>) {
        // Joins ids the same way as the BC variant, but without the type check, since every item
        // is already a CommunityPostModel.
        var ids = ""
        asItems.forEach {
            it.author?.userId?.let { id ->
                if (!ids.isNullOrEmpty()) {
                    ids += ","
                }
                ids += id
            }
        }
    }

    /**
     * The body is empty, so calling load on this class starts no request.
     */
    override fun load(vararg params: Any?) {

    }
}
