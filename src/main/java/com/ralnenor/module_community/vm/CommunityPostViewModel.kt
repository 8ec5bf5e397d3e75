/*
 * Holds the state behind a community post screen and sends its post, vote, sign-up, follow,
 * collect and like requests. Each public method builds a new RequestAction, gives it a lambda that
 * calls the community or main API service, and then launches a coroutine in viewModelScope that
 * hands the action to a helper. The launched work is cancelled when the view model is cleared.
 * Post requests read their ids from postModel and activity requests read theirs from actModel, so
 * both must be set before those methods are called.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.model.ActResultKey
import com.ralnenor.module_community.model.ActSignResultModel
import com.ralnenor.module_community.model.ActVoteItemModel
import com.ralnenor.module_community.model.ActVoteItemUpModel
import com.ralnenor.module_community.model.ActVoteUpModel
import com.ralnenor.module_community.model.ActivityStatus
import com.ralnenor.module_community.model.ActivityType
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.VoteType
import com.ralnenor.module_community.net.entiy.EnrollResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_community.view.comment.CommunityCommentModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.communityApiService
import kotlinx.coroutines.launch

class CommunityPostViewModel(application: Application) : BaseViewModel(application) {
    var dataEvent: MutableLiveData<Unit> = MutableLiveData()
    /**
     * obPostModel and postModel start as two separate instances, so setting one does not update
     * the other.
     */
    var obPostModel: ObservableField<CommunityPostModel> = ObservableField(CommunityPostModel())
    var postModel: CommunityPostModel =
        CommunityPostModel()
    /**
     * Defaults to a sign-up activity in the AFTER status. Its uuid is the activity id sent by
     * cancelSign, saveVote and getEnrollResult.
     */
    var actModel: CommunityActivityModel = CommunityActivityModel(
        ActivityType.SIGN,
        ActivityStatus.AFTER, "")
    var showSign: ObservableField<Boolean> = ObservableField(false)
    var showVote: ObservableField<Boolean> = ObservableField(false)

    //activity相关
    var signStatusEvent: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * These start as false, while enrollResultEvent, errorEvent and childComment start with no
     * value at all.
     */
    var voteStatusEvent: MutableLiveData<Boolean> = MutableLiveData(false)
    var collectEvent: MutableLiveData<Boolean> = MutableLiveData(false)
    var followEvent: MutableLiveData<Boolean> = MutableLiveData(false)
    var likeEvent: MutableLiveData<Boolean> = MutableLiveData(false)
    var enrollResultEvent: MutableLiveData<List<ActSignResultModel>> = MutableLiveData()
    var errorEvent: MutableLiveData<Boolean> = MutableLiveData()
    var childComment: MutableLiveData<List<CommunityCommentModel>> = MutableLiveData()

    /**
     * Calls requestData() before building the detail request, whose post id is read from postModel
     * when the lambda runs.
     */
    fun loadPost() {
        requestData()
        val action = RequestAction<PostEntity>()
        action.api {
            communityApiService().getPostDetailById(uuid = postModel.postId)
        }
        viewModelScope.launch {
            loadPostData(action)
        }
    }

    /**
     * Sends the enroll cancel for actModel's activity and hands the helper this view model along
     * with the action.
     */
    fun cancelSign() {
        val action = RequestAction<Any?>()
        action.api {
            communityApiService().enrollCancel(activityId = actModel.uuid)
        }
        viewModelScope.launch {
            cancelSignRequest(action, this@CommunityPostViewModel)
        }
    }

    /**
     * 提交投票
     * @param result List<ActVoteItemModel>
     */
    fun saveVote(result: List<ActVoteItemModel>) {
        // Builds one vote upload for actModel's activity from the chosen options.
        val item = ActVoteUpModel()
        item.activityId = actModel.uuid
        result.forEach {
            // Unselected options are skipped. If none is selected, nothing is added to
            // votingObject and the request is still sent.
            if (it.isSelect) {
                val up = ActVoteItemUpModel()
                up.activityId = actModel.uuid
                up.initCount = it.initCount
                // The new count is the old one plus this vote, so an initCount of 4 uploads a
                // voteCount of 5.
                up.voteCount = it.initCount + 1
                up.name = it.context
                up.number = it.index
                // Text options are sent as "0" and every other vote type as "1".
                up.type = if (it.voteType == VoteType.TEXT) "0" else "1"
                up.uuid = it.uuid
                item.votingObject.add(up)
            }
        }
        val action = RequestAction<Any?>()
        action.api {
            communityApiService().saveVote(item)
        }
        viewModelScope.launch {
            // The built upload is passed on with the action, so the helper gets the same item that
            // was sent.
            saveVoteRequestData(action, item)
        }
    }

    fun followUser() {
        val action = RequestAction<Any?>()
        action.api {
            // type 1 follows the post's author and 2 unfollows; both calls read the author
            // from postModel at the time the request runs.
            apiService().attentionOperate(followUserId = postModel.author.userId, type = 1)
        }
        viewModelScope.launch {
            followUserRequest(action, this@CommunityPostViewModel)
        }
    }

    /**
     * Unlike followUser, this hands the helper only the action, not the view model.
     */
    fun cancelFollowUser() {
        val action = RequestAction<Any?>()
        action.api {
            apiService().attentionOperate(followUserId = postModel.author.userId, type = 2)
        }
        viewModelScope.launch {
            cancelFollowUserRequest(action)
        }
    }

    /**
     * Wraps the post id in an UpBodyEntity body, whereas cancelCollect passes the id directly.
     */
    fun collectPost() {
        val action = RequestAction<Any?>()
        action.api {
            communityApiService().collectPost(
                UpBodyEntity(
                    itemId = postModel.postId,
                )
            )
        }
        viewModelScope.launch {
            collectPostRequest(action, this@CommunityPostViewModel)
        }
    }

    fun cancelCollect() {
        val action = RequestAction<Any?>()
        action.api {
            communityApiService().delCollectPost(uuid = postModel.postId)
        }
        // The helper object is passed as the coroutine block itself, so it runs with the launched
        // CoroutineScope as its receiver.
        viewModelScope.launch(block = CommunityPostViewModelCancelCollectRequest(action, this@CommunityPostViewModel))
    }

    fun likePost() {
        // The id is read once at call time, so a later change to postModel does not change which
        // post is liked. The follow and collect lambdas instead read postModel when they run.
        val id = postModel.postId
        val action = RequestAction<Any>()
        action.api {
            communityApiService().likePost(UpBodyEntity(id))
        }
        viewModelScope.launch {
            likePostData(action)
        }
    }

    fun cancelLikePost() {
        // The id is captured early here, in the same way as in likePost.
        val id = postModel.postId
        val action = RequestAction<Any?>()
        action.api {
            communityApiService().cancelLikePost(id)
        }
        viewModelScope.launch {
            cancelLikePostRequest(action)
        }
    }

    /**
     * resultKey plays no part in the API call and is only handed to EnrollResultRequest with the
     * action and this view model.
     */
    fun getEnrollResult(resultKey: ActResultKey) {
        val action = RequestAction<Any?>()
        action.api {
            communityApiService().getEnrollResult(activityId = actModel.uuid)
        }
        viewModelScope.launch {
            // execute() is called inside the launched coroutine, so it runs in viewModelScope.
            EnrollResultRequest(action, this@CommunityPostViewModel, resultKey).execute()
        }
    }

}
