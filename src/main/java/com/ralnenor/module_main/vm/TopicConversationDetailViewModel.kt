/*
 * Sends topic, follow, share and like requests through simpleRequestData, which runs each api call
 * and passes a result carrying a requestStatus. Each method turns that status into calls on the
 * caller's callbacks, and statuses other than SUCCESS and ERROR are ignored. The methods keep no
 * state between calls, so they can be called in any order.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.HotTopicNum
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.body.NewsLikeModel

class TopicConversationDetailViewModel (application: Application) : BaseViewModel(application) {

    fun loadTopicInfo(id:String,onSuccess: (model: HotTopicModel?) -> Unit, onError: (e: AppException) -> Unit){
        simpleRequestData<HotTopicModel>({
            api { myApiService().loadTopicInfo(id) }
        }) {
            when (it.requestStatus) {
                // The callback may receive null data here, while loadTopicNum below skips the
                // callback when data is null.
                RequestStatus.SUCCESS -> onSuccess(it.data)
                RequestStatus.ERROR -> it.error?.let(onError)
                else -> {}
            }
        }
    }

    fun loadTopicNum(id:String,onSuccess: (model: HotTopicNum) -> Unit, onError: (e: AppException) -> Unit){
        simpleRequestData<HotTopicNum>({
            api { myApiService().loadTopicNum(id) }
        }) {
            when (it.requestStatus) {
                // The callback runs only when the response carries data.
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                RequestStatus.ERROR -> it.error?.let(onError)
                else -> {}
            }
        }
    }

    fun follow(id: String, isFollow: Boolean, success: (isFollow: Boolean) -> Unit, fail: (msg: String) -> Unit) {
        simpleRequestData<Any>({
            api { myApiService().follow(id, isFollow) }
        }) {
            when (it.requestStatus) {
                // The callback gets the requested isFollow value back, not a value read from the
                // response.
                RequestStatus.SUCCESS -> success(isFollow)
                // When the error has no message, fail is called with an empty string.
                RequestStatus.ERROR -> fail(it.error?.message ?: "")
                else -> {}
            }
        }
    }

    /**
     * The result is not reported to the caller, so success and failure look the same.
     */
    fun addShareHotTopicNum(topicId: String){
        simpleRequestData<Any>({
            api { myApiService().addShareHotTopicNum(topicId) }
        }) {}
    }

    fun followUser(userId: String, isFollow: Boolean, onSuccess: () -> Unit){

    }

    fun postLike(
        type:Int,
        n_id:String,
        n_type:Int,
        n_title:String,
        n_cover_url:List<String>? =null,
        action: Int,to_u_id:String,
        callback: (Boolean,Boolean,String) -> Unit) {
        simpleRequestData<Any>({
            // Cover URLs are sent as one JSON string, and a null or empty list is sent as null.
            api { myApiService().postLike(NewsLikeModel(type, n_id, n_type, n_title, if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(), action, to_u_id)) }
        }) {
            when (it.requestStatus) {
                // The callback gets the success flag, whether action was 1, and an error message.
                // For example, action 1 that succeeds gives (true, true, "").
                RequestStatus.SUCCESS -> callback(true, action == 1, "")
                RequestStatus.ERROR -> callback(false, action == 1, it.error?.message ?: "")
                else -> {}
            }
        }
    }

    fun likePost(postId: String, onSuccess: () -> Unit){
        simpleRequestData<Any>({
            api { myApiService().likePost(postId) }
        }) {
            // Only success is reported, so a failed like never reaches the caller.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            }
        }
    }

    fun cancelLikePost(postId: String, onSuccess: () -> Unit){
        simpleRequestData<Any>({
            api { myApiService().cancelLikePost(postId) }
        }) {
            // Only success is reported, so a failed cancel never reaches the caller.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            }
        }
    }
}
