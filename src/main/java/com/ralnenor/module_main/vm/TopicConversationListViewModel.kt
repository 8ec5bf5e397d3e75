/*
 * Loads pages of ManuscriptModel items for a topic and sends follow, like and unlike requests to
 * the community API. Each action method builds its request with simpleRequestData and reacts only
 * to SUCCESS and ERROR statuses. Results go back through callbacks the caller supplies, or as a
 * toast on failure. Loading runs inside viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * List paging state comes from BaseListViewModel through pageNumber and pageSize.
 */
class TopicConversationListViewModel(application: Application) : BaseListViewModel<ManuscriptModel>(application) {

    fun follow(id: String, isFollow: Boolean, success: (Boolean) -> Unit, fail: (String) -> Unit) {
        simpleRequestData<Any>({
            // The flag picks the endpoint: true calls followUser and false calls cancelFollowUser,
            // both with the same id.
            api { if (isFollow) communityApiService().followUser(id) else communityApiService().cancelFollowUser(id) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Echoes the requested state back, so the caller learns whether it just followed
                // or unfollowed.
                success(isFollow)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // A missing error or message becomes an empty string, so fail never receives null.
                fail(it.error?.errorMsg ?: "")
            }
        }
    }

    fun postLike(type: Int,
                 n_id: String,
                 n_type: Int,
                 n_title: String,
                 n_cover_url: List<String>? = null,
                 action: Int,
                 to_u_id: String,
                 callback: (isSuccess: Boolean, isStationLetterPraise: Boolean, msg: String) -> Unit) {
        simpleRequestData<Any>({
            api { communityApiService().postLike(type, n_id, n_type, n_title, n_cover_url, action, to_u_id) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // The second argument is action == 1 on both success and failure. For example,
                // action 1 gives true and action 0 gives false.
                callback(true, action == 1, "")
            } else if (it.requestStatus == RequestStatus.ERROR) {
                callback(false, action == 1, it.error?.errorMsg ?: "")
            }
        }
    }

    fun likePost(postId: String, onSuccess: () -> Unit) {
        simpleRequestData<Any>({
            // This endpoint takes the id wrapped in UpBodyEntity, while delLikePost takes the raw
            // id.
            api { communityApiService().likePost(UpBodyEntity(postId)) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }

    fun cancelLikePost(postId: String, onSuccess: () -> Unit) {
        simpleRequestData<Any>({
            api { communityApiService().delLikePost(postId) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }

    /**
     * params are [isPost: Boolean, topicId: String], as ConversationItemFragment passes them: a post topic lists
     * its community posts, any other its news (fetchTopicList, simpleRequestDataLoad).
     */
    override fun load(vararg params: Any?) {
        // params[0] must be a Boolean, or this cast throws a ClassCastException.
        val isPost = params[0] as Boolean
        // The spread copies every param, including isPost, into a new array.
        val action = RequestAction<Any?>().api { fetchTopicList(isPost, arrayOf(*params)) }
        viewModelScope.launch { simpleRequestDataLoad(action, isPost) }
    }

    fun followUser(userId: String, isFollow: Boolean, onSuccess: () -> Unit) {
    }

}
