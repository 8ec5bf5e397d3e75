/*
 * Shows a text-input dialog that sends either a comment on a topic or a reply to a comment, then
 * reports request progress to a listener supplied by the caller. initDialog stores the target ids,
 * the type and the location. iniView reads type to choose the length limit, so the limit follows
 * whatever type holds when iniView runs. requestComment builds the upload entity from the current
 * user and the typed text, sends it, and on success clears the text, asks the caller to refresh
 * and closes the dialog.
 */
package com.ralnenor.module_community.view.comment

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.net.entiy.CommentUpEntity
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import com.ralnenor.module_community.net.entiy.ReplyUpEntity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.CommentModel
import com.ralnenor.module_main.net.communityApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

/**
 * The superclass receives a listener whose methods do nothing; all progress and results from this
 * class go to mCommunityInterface instead.
 */
class CommunityCommentInputDialog constructor(
    mContext: Context, themeResId: Int,
    private var mCommunityInterface: CommunityCommentInputDialog.CommonInputDialogInterface
) : CommunityInputDialog(
    mContext, themeResId, object : CommunityInputDialog.CommonInputDialogInterface {
        override fun commentSuccess(commonModel: CommentModel) {

        }

        override fun showLoading() {

        }

        override fun hiddenLoading() {

        }

    }
) {

    // requestComment calls showLoading on START, hiddenLoading on COMPLETE and refreshData on
    // SUCCESS.
    interface CommonInputDialogInterface {
        fun showLoading()
        fun hiddenLoading()
        fun commentSuccess(commonModel: CommunityCommentModel)

        fun commentReply(commentId: String, replyModel: CommunityCommentModel)

        fun refreshData()
    }

    var topicId = ""
    var address = ""
    var type = 0
    var replyId = ""

    // commentId is a superclass property that is assigned here; the empty defaults fit a top-level
    // comment, and only the reply branch of requestComment sends commentId and replyId.
    public fun initDialog(
        type: Int,
        topic: String,
        address: String,
        commentId: String = "",
        replyId: String = ""
    ) {
        this.topicId = topic
        this.type = type
        this.address = address
        this.commentId = commentId
        this.replyId = replyId
    }

    override fun iniView() {
        super.iniView()
        // For example, if the comment limit is 200, the hint starts as "0/200" and the filter
        // below accepts at most 200 characters.
        val max = if (type == 0)
            Constant.getCommonParamInt(Constant.CommonParamType.COMMENT_CONTENT_MAX_WORD_NUM)
        else
            Constant.getCommonParamInt(Constant.CommonParamType.REPLY_CONTENT_MAX_WORD_NUM)
        tvHint.text = "0/" + max

        // The length filter keeps the text from ever exceeding max, so the toast below fires on
        // any change that leaves the text exactly at max.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvHint.text = "${s?.length.toString()}/$max"
                if (s?.length!! >= max)
                    ToastUtils.showLong("最多可输入" + max + "字")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun requestComment() {
        // Each call creates a fresh Job and a Main-dispatched scope, stored in the superclass
        // fields dialogJob and commentScope and replacing any earlier ones.
        dialogJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + dialogJob!!)
        commentScope?.simpleRequestData<CommunityCommentEntity>({
            api {
                // type 0 posts a comment on the topic, anything else a reply
                if (type == 0) {
                    val entity = CommentUpEntity()
                    entity.avatar = getUserInfo().avatar!!
                    entity.content = editText.text.toString()
                    entity.itemId = topicId
                    entity.location = address
                    entity.nickname = getUserInfo().nickName!!
                    entity.userId = getUserInfo().u_id.toString()
                    communityApiService().sendComment(entity)
                } else {
                    val entity = ReplyUpEntity()
                    entity.avatar = getUserInfo().avatar!!
                    entity.content = editText.text.toString()
                    entity.itemId = topicId
                    entity.location = address
                    entity.nickname = getUserInfo().nickName!!
                    entity.userId = getUserInfo().u_id.toString()
                    // A reply carries both ids passed to initDialog, alongside the same user and
                    // location fields a comment uses.
                    entity.commentId = commentId
                    entity.replyId = replyId
                    communityApiService().sendReply(entity)
                }

            }
        }) {
            when (it.requestStatus) {
                RequestStatus.START -> {
                    mCommunityInterface.showLoading()
                }
                RequestStatus.COMPLETE -> {
                    mCommunityInterface.hiddenLoading()
                }
                RequestStatus.SUCCESS -> {
                    // The server message in tag is shown only when data is non-null and tag is a
                    // String.
                    if (it.data != null) {
                        if (it.tag is String)
                            ToastUtils.showShort(it.tag as String)
                    }
                    // Clearing the text keeps it from reappearing if this dialog instance is shown
                    // again.
                    editText.setText("")
                    mCommunityInterface.refreshData()
                    dismiss()
                }
                RequestStatus.ERROR -> {
                    // On failure the dialog closes without clearing the typed text or asking for a
                    // refresh.
                    ToastUtils.showShort(it.error?.errorMsg)
                    dismiss()
                }
            }
        }
    }
}
