/*
 * Backs a screen that lists comment messages and lets the user like or unlike comments and
 * replies. load() chooses the endpoint from isMyComment, pages with the base class's pageNumber
 * and pageSize, and passes the outcome to onLoadListSuccess or onLoadError. Set the flag through
 * setMyComment before calling load, since load reads it when it builds the request. The like
 * helpers each send one request and report back through a callback or a toast.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.body.MessageItemVO
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.commentApiService
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.lib_network.request.simpleRequestData

class MessageCommentViewModel(application: Application) : BaseListViewModel<MessageItemModel>(application){
    // 默认是收到的评论 ， true 是 我的评论
    var isMyComment = false

    /** The list to show, as the screen sets it (setMyComment(flag)). */
    @JvmName("isMyCommentNow")
    fun isMyComment() = isMyComment

    /**
     * Without these JvmName annotations, the JVM signatures would clash with the accessors
     * generated for the isMyComment property, which are isMyComment() and setMyComment(Boolean).
     */
    @JvmName("changeMyComment")
    fun setMyComment(value: Boolean) { isMyComment = value }

    override fun load(vararg params: Any?) {

        simpleRequestData<AppListResult<MessageItemModel>>({
            api {
                if (isMyComment) {
                    apiService().getMyCommentList(pageNumber,pageSize)
                }else{
                    // The received-comments query uses the single message type "103", the same
                    // code that markMshRead marks as read.
                    val messageItemVO = MessageItemVO(listOf("103"),pageNumber,pageSize)
                   apiService().getMessageItemList(messageItemVO)
                }
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadListSuccess(it.data?.returnData)
                    if (!isMyComment) markMshRead()
                }
                // Any status other than SUCCESS or ERROR is ignored.
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /**
     * 标记发现中的未读消息都为已读
     */
    internal fun markMshRead(){
        simpleRequestData<Any>({
            api { apiService().markMessageRead("103") }
        }) {
        }

    }

    /**
     * 点赞
     * @param commentId id
     * @param commentType type
     * @param isLike ture 为取消
     */
    fun postLike(commentId: String, commentType: String, isLike: Boolean, callback: (success: Boolean, isLike: Boolean, msg: String?) -> Unit){
        val params = mutableMapOf<String, Any>()
        params["type"] = commentType
        params["id"] = commentId
        // isLike is the current state. For example, a comment that is already liked (isLike =
        // true) sends "remove".
        params["action"] = if (isLike) "remove" else "add"

        simpleRequestData<Any?>({
            api { commentApiService().postLike(params) }
        }) {
            // The callback returns isLike unchanged, so the caller flips its own state on success.
            // A status other than SUCCESS or ERROR never calls the callback.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                callback(true, isLike, null)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                callback(false, isLike, it.error?.errorMsg)
            }
        }
    }

    fun communityCommentLikePost(commentId: String, onSuccess: () -> Unit){
        val body = UpBodyEntity()
        body.itemId = commentId
        body.type = 0

        simpleRequestData<Any>({
            api { communityApiService().likeComment(body) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // The toast shows errorMsg, which may be null.
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }

    fun communityReplyLikePost(commentId: String, onSuccess: () -> Unit){
        val body = UpBodyEntity()
        body.itemId = commentId
        body.type = 1

        simpleRequestData<Any>({
            api { communityApiService().likeComment(body) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }

    fun communityCommentCancelLikePost(commentId: String, onSuccess: () -> Unit){
        simpleRequestData<Any>({
            api { communityApiService().unLikeComment(commentId) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }

    fun communityReplyCancelLikePost(commentId: String, onSuccess: () -> Unit){
        simpleRequestData<Any>({
            api { communityApiService().unlikeReply(commentId) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }
}
