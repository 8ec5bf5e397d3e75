/*
 * Shows one community comment in a header (avatar, name, time, text, image, location, like state)
 * and the list of replies under it, all taken from a serialized CommunityCommentModel and the post
 * id and address passed in the intent. CommunityCommentListView does the loading, liking and
 * deleting; this activity gets its callbacks and updates the header when a like changes. Opening
 * the comment input first needs a login: the chosen reply target is kept in fields so the login
 * result can reopen the input. New comments come back through onActivityResult and are inserted
 * into the list.
 */
package com.ralnenor.module_community.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.lib_common.dialog.bottomlist.BottomListDialog
import com.ralnenor.module_community.view.showReport
import com.ralnenor.module_community.view.comment.CommunityCommentListView
import com.ralnenor.module_community.view.comment.CommunityCommentModel
import com.ralnenor.module_community.view.comment.ReplyBottomView
import com.ralnenor.module_community.vm.CommentVM
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.LOGIN_FROM_COMMENT
import com.ralnenor.module_main.activity.LoginSuccessModel
import com.ralnenor.module_main.activity.REQUEST_CODE_COMMENT_INPUT
import com.ralnenor.module_main.activity.parseCommunityCommentResult
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.startCommunityComment
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.ActivityCommunityCommentBinding
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.N_TYPE_COMMUNITY_POST
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.showConfirmDialog
import me.drarebex.utils.ktx.onDebouncedClick

class CommunityCommentActivity : BaseActivity<CommentVM, ActivityCommunityCommentBinding>(), CommunityCommentListView.CommentListViewInterface {
    //评论参数
    var commentType = 1
    /**
     * Together with commentType (which starts at 1), these fields hold the pending reply target.
     * setCommentParam writes them so the login result callback can reopen the input with the same
     * target.
     */
    var commentId = ""
    var replyId = ""
    var nike_name: String? = null

    var postId = ""
    /**
     * This placeholder is replaced in initView by the MODEL extra. The non-null cast there throws
     * if that extra is missing or has another type.
     */
    var model = CommunityCommentModel(0)
    var address = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_comment)
    }

    /**
     * Assigned near the end of initView. showCommentInputDialog passes it to checkLogin, so
     * calling that method before initView reaches the assignment throws an uninitialized-property
     * error.
     */
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>
    override fun initView() {
        super.initView()
        model = intent.getSerializableExtra(MODEL) as CommunityCommentModel
        postId = intent.getStringExtra(POST_ID) ?: ""
        address = intent.getStringExtra(ADDRESS) ?: ""

        mBinding.run {
            ivBack.onDebouncedClick { finish() }
            // Replies to the header comment itself: type 2, commentId set to the comment's uuid
            // and no replyId. The target is stored before the input is requested, so a login
            // detour can resume it.
            tvReply.onDebouncedClick {
                setCommentParam(2, model.uuid, "", model.nickName)
                showCommentInputDialog(2, model.uuid, "", model.nickName)
            }
            // Chooses between like and unlike from the checkbox's current state. The list view
            // makes the request; the header changes only when the list calls likeComment back.
            cbLike.onDebouncedClick {
                if (mBinding.cbLike.isLiked) {
                    commentList.unlikeComment(model.uuid, -1)
                } else {
                    commentList.likeComment(model.uuid, -1)
                }
            }

            GlideUtils.setDefaultImages(this@CommunityCommentActivity, imgHeader, model.avatar, R.drawable.common_default_avatar)
            tvName.text = model.nickName
            tvTime.text = model.publishTime
            tvContent.text = model.content
            // 加载主内容图片
            com.ralnenor.module_community.view.comment.initImage(
                this@CommunityCommentActivity, ivSectionImage, model.image
            )

            setIdentifyIcon(this.ivCert, model.cert)
            // When there is no location, both the address text and commonView are hidden, not left
            // blank.
            if (model.location.isNotEmpty()) {
                tvAddress.text = model.location
            } else {
                tvAddress.visibility = View.GONE
                commonView.visibility = View.GONE
            }
            // A zero count shows as empty text; any other count is formatted by getCommentText.
            // For example, likeCnt 0 gives "" and likeCnt 5 gives getCommentText(5).
            tvLikeNum.text = if(model.likeCnt == 0) "" else getCommentText(model.likeCnt)
            // Grey when liked, the primary colour when not.
            tvLikeNum.setTextColor(if (model.liked) Color.parseColor("#666666") else resources.getColor(R.color.common_color_primary))
            cbLike.isLiked = model.liked

            // 评论列表
            commentList.setMInterface(this@CommunityCommentActivity)
            // Loads the replies for this post and this comment.
            commentList.initParamsAndRequest(postId, model.uuid)

            detailBottom.numbers = model.likeCnt
            // The bottom bar encodes liked as 1 and not liked as -1.
            detailBottom.checkStatus = if(model.liked) 1 else -1
            detailBottom.setMInterface(object : ReplyBottomView.DetailBottomViewInterface{
                // The target is stored after the input is requested. If checkLogin fails, the
                // login screen starts but its result only arrives later, so the fields are already
                // set when the callback reads them.
                override fun onClickCommentText() {
                    showCommentInputDialog(2, model.uuid, "", model.nickName)
                    setCommentParam(2, model.uuid, "", model.nickName)
                }
                override fun onClickLike() {
                    // Unlike cbLike, this reads model.liked rather than the checkbox. Both stay in
                    // step because likeComment updates them together.
                    if (model.liked) {
                        commentList.unlikeComment(model.uuid, -1)
                    } else {
                        commentList.likeComment(model.uuid, -1)
                    }
                }
            })

            // After a login tagged LOGIN_FROM_COMMENT, reopens the input with the stored target.
            // The call to setCommentParam() with no arguments then resets the fields to type 1,
            // empty ids and a null name.
            loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                it.data?.parseLoginResult(it.resultCode) {
                    it?.let {
                        if (it.type == LOGIN_FROM_COMMENT) {
                            showCommentInputDialog(commentType, commentId, replyId, nike_name)
                            setCommentParam()
                        }
                    }
                }
            }
        }
    }

    //设置评论参数
    fun setCommentParam(type: Int = 1, commentId: String = "", replyId: String = "", nike_name: String? = null) {
        this.commentType = type
        this.commentId = commentId
        this.replyId = replyId
        this.nike_name = nike_name
    }

    // 评论弹窗
    fun showCommentInputDialog(type: Int = 1, commentId: String = "", replyId: String = "", nike_name: String? = null) {
        // If checkLogin returns false, the input is not opened. Tagging the LoginSuccessModel with
        // LOGIN_FROM_COMMENT is what lets the launcher callback in initView resume.
        if (!checkLogin(false, LoginSuccessModel(LOGIN_FROM_COMMENT), loginActivityResult)){
            return
        }
        // Opens the comment input for this post as N_TYPE_COMMUNITY_POST, carrying the reply
        // target, the address and the replied-to name. onActivityResult handles results that carry
        // REQUEST_CODE_COMMENT_INPUT.
        startCommunityComment(type, postId, N_TYPE_COMMUNITY_POST, "", ArrayList(), null, commentId, replyId, address, nike_name)
    }

    /**
     * Whatever type the list reports, a reply from the list is always opened as type 2 with the
     * given comment and reply ids.
     */
    override fun onClickCommentReply(type: Int, commentId: String, replyId: String, nike_name: String) {
        setCommentParam(2, commentId, replyId, nike_name)
        showCommentInputDialog(2, commentId, replyId, nike_name)
    }

    override fun onNumChanged(changed: Int) {
    }

    override fun onClickLongComment(type: Int, commentId: String, replyId: String, name: String, title: String, userId: String, position: Int, published: Int) {
        showBottomListDialog(type, commentId, replyId, name, title, userId, position, published)
    }

    override fun onClickImageHeader(isVirtualUser: Int, u_id: String) {
        startPersonalPageActivity(u_id)
    }

    override fun showCommentLoading() {
        showLoading()
    }
    override fun hiddenCommentLoading() {
        hideLoading()
    }
    override fun delete(position: Int, commentId: String) {
    }

    /**
     * Deletes only after the user confirms, then tells the list to remove the reply at that
     * position.
     */
    override fun deleteReply(position: Int, commentId: String, replyId: String) {
        showConfirmDialog(this, "确定删除此评论", {
            mBinding.commentList.delReply(1, commentId, replyId, position)
        })
    }

    override fun deleteChildReply(position: Int, commentId: String, replyId: String) {
    }

    /**
     * Called by the list after a like or unlike of the header comment. It changes the model's
     * count by one and mirrors the new state on the checkbox, the count text, the colour and the
     * bottom bar. For example, likeCnt 3 with like true becomes 4, shown grey with checkStatus 1;
     * unliking from 1 gives 0 and empty text.
     */
    override fun likeComment(like : Boolean) {
        model.liked = like
        if (like) model.likeCnt++ else model.likeCnt--
        mBinding.cbLike.isLiked = model.liked
        mBinding.tvLikeNum.text = if(model.likeCnt == 0) "" else getCommentText(model.likeCnt)
        mBinding.tvLikeNum.setTextColor(if (model.liked) Color.parseColor("#666666") else resources.getColor(R.color.common_color_primary))
        mBinding.detailBottom.numbers = model.likeCnt
        mBinding.detailBottom.checkStatus = if(model.liked) 1 else -1
    }

    /**
     * Handles only REQUEST_CODE_COMMENT_INPUT results that carry data. A success without a
     * commentId is ignored; otherwise the returned model is inserted into the list. The failure
     * callback does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_COMMENT_INPUT && data != null){
            data.parseCommunityCommentResult(resultCode, success =  {
                if (it.commentId.isNullOrEmpty()) return@parseCommunityCommentResult
                mBinding.commentList.insetComment(it.model)
            }) {}
        }
    }

    /**
     * Builds the long-press menu. A logged-in user whose u_id string equals userId gets reply,
     * copy and delete when published is 1, or only copy and delete otherwise. Everyone else gets
     * reply and copy.
     */
    fun showBottomListDialog(type: Int, commentId: String, replyId: String, name: String, title: String, userId: String, position: Int, published: Int) {
        val list : MutableList<String> = if (isLogin()) {
            if (userId == userInfo.u_id.toString())
                if (published == 1) mutableListOf("回复","复制","删除")
                else mutableListOf("复制","删除")
            else mutableListOf("回复", "复制")
        } else mutableListOf("回复", "复制")

        CommonDialogUtils.showCommentBottomListDialog(mContext, list, object : BottomListDialog.BottomListDialogInterface {
            override fun onClickCancel() {
                super.onClickCancel()
            }
            // Dispatches on the tapped label text, so each branch must match the menu strings
            // built above exactly.
            override fun onClick(text: String) {
                when (text) {
                    "举报" -> {
                        if (!this@CommunityCommentActivity.checkLogin()) return
                        showReport(this@CommunityCommentActivity, userId, name, 0)
                    }
                    "删除" -> {
                        // Delete checks the login again and asks for confirmation. Type 0 removes
                        // a top-level comment, type 1 calls delReply with 1, and any other type
                        // calls delReply with 0.
                        if (!this@CommunityCommentActivity.checkLogin()) return
                        showConfirmDialog(this@CommunityCommentActivity, "确定删除此评论", {
                            if (type == 0) {
                                mBinding.commentList.delComment(commentId, position)
                            } else if (type == 1) {
                                mBinding.commentList.delReply(1, commentId, replyId, position)
                            } else {
                                mBinding.commentList.delReply(0, commentId, replyId, position)
                            }
                        })
                    }
                    "回复" -> {
                        // Uses the same path as a reply from the list, type 2 with the tapped ids,
                        // so a login detour resumes it.
                        setCommentParam(2, commentId, replyId, name)
                        showCommentInputDialog(2, commentId, replyId, name)
                    }
                    "复制" -> {
                        // Copies the comment text (title) as plain text with a null label.
                        var clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, title))
                        ToastUtils.showShort("复制成功")
                    }
                }
            }
        },null,"$name:$title"
        )
    }
    /**
     * Intent extra keys that initView reads; callers must put the model, post id and address under
     * these names.
     */
    companion object {
        const val POST_ID = "postId"
        const val MODEL = "model"
        const val ADDRESS = "address"
    }
}
