/*
 * Shows a full-screen bottom dialog with the comment list for one content item, plus like, share,
 * comment-input and close controls. onCreate inflates the layout and binds views in iniView, so
 * setParams may only run after that; it fills commentParams and starts the list's request. Taps on
 * the like button send commentParams, including the current nowAction, to postLike. On success the
 * host is told and nowAction flips. Events from the list view and from the dialog's own buttons go
 * to the optional CommentBottomDialogInterface, and dismiss cancels both the like job and the
 * list's job.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_common.R
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.net.CommentApiService
import com.ralnenor.module_main.utils.isShowByGray
import com.ralnenor.module_main.view.comment.AtCommentListView
import com.like.LikeButton
import com.like.OnLikeListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import me.drarebex.utils.ktx.onDebouncedClick

class CommentBottomDialog(
    mContext: Context,
    themeResId: Int,
    val mInterface: CommentBottomDialogInterface? = null
) : Dialog(mContext, themeResId),
    AtCommentListView.AtCommentListViewInterface {


    /**
     * Holds the postLike request body; it stays empty until setParams runs, and requestLike
     * returns early while it is empty.
     */
    private val commentParams = mutableMapOf<String, Any>()
    val apiService: CommentApiService = NewRetrofitHelper.getService(CommentApiService::class.java)

    lateinit var commentList: AtCommentListView
    lateinit var shareImage: ImageView
    internal lateinit var likeCb: LikeButton
    private var commentNum = 0
    /**
     * Like state sent as "action" on the next request; after a successful request it becomes the
     * negation of the value sent.
     */
    internal var nowAction = false

    var commentScope: CoroutineScope? = null
    /**
     * Parent job of the current like scope; each request replaces it, so dismiss cancels only the
     * most recent one.
     */
    private var dialogJob: Job? = null

    private lateinit var bgLayout: LinearLayout
    private lateinit var commentBg: ConstraintLayout
    lateinit var commentNumberText: TextView
    lateinit var tvInput: TextView
    lateinit var cancelImage: ImageView


    private fun iniView() {
        setDialogPopupColorIsGray(findViewById(R.id.rl_bg))
        commentList = findViewById(R.id.comment_list)
        cancelImage = findViewById(R.id.img_comment_cancel)
        tvInput = findViewById(R.id.tv_input)
        commentNumberText = findViewById(R.id.tv_comment_number)
        commentBg = findViewById(R.id.comment_bg)
        bgLayout = findViewById(R.id.rl_bg)
        likeCb = findViewById(R.id.cb_like)
        isShowByGray(likeCb)
        shareImage = findViewById(R.id.img_share)
        commentList.setMInterface(this)
        cancelImage.onDebouncedClick {
            dismiss()
        }
        commentBg.onDebouncedClick {
            // 禁止点击dialog框体 关闭
        }
        tvInput.onDebouncedClick {
            mInterface?.onClickCommentText()
        }
        // The area outside the comment panel closes the dialog, while taps on the panel itself are
        // absorbed by commentBg's empty handler.
        bgLayout.onDebouncedClick {
            dismiss()
        }
        // Both callbacks make the same request; the direction comes from nowAction, not from which
        // callback fired.
        likeCb.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                requestLike()
            }

            override fun unLiked(likeButton: LikeButton?) {
                requestLike()
            }

        })
        shareImage.onDebouncedClick {
            mInterface?.onClickShare()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_bottom_comment)
        //设置宽高铺满全屏
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The layout is not resized when the keyboard opens, and the transparent background with
        // zero dim leaves only the layout's own views drawn over the host screen.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window?.setBackgroundDrawableResource(com.ralnenor.module_main.R.color.translucent)
        window?.setDimAmount(0f)
        iniView()
    }

    /**
     * @param type 类型，为空时取 1
     * @param n_id id
     * @param n_type 展示类型
     * @param n_title 标题
     * @param n_cover_url 封面
     * @param to_u_id 对方用户 id
     * @param commentNum 评论数
     * @param action 点赞状态
     */
    fun setParams(
        type: Int?,
        n_id: String?, n_type: Int?, n_title: String?,
        n_cover_url: MutableList<String>?, to_u_id: String?,
        action: Boolean, commentNum: Int = 0
    ) {

        // Missing values get defaults (type 1, empty strings, an empty cover list serialized to
        // JSON), so no key in the request body is null.
        commentParams["type"] = type ?: 1
        commentParams["n_id"] = n_id ?: ""
        commentParams["n_type"] = n_type ?: ""
        commentParams["n_title"] = n_title ?: ""
        commentParams["n_cover_url"] = (n_cover_url ?: mutableListOf()).toJsonStr()
        commentParams["to_u_id"] = to_u_id ?: ""
        nowAction = action
        likeCb.isLiked = nowAction

        // A missing n_id reaches the list as an empty string, but to_u_id is passed as is,
        // including null.
        commentList.initParamsAndRequest(n_id ?: "", to_u_id)
        commentList.initLikeParams(n_type, n_title, n_cover_url)
        setCommentNumber(commentNum)
    }

    fun setCommentNumber(commentNum: Int = 0) {
        this.commentNum = commentNum
        // For example, 5 shows "共 5 条评论", while 0 or a negative count shows "评论".
        commentNumberText.text = if (this.commentNum > 0) {
            "共 ${this.commentNum} 条评论"
        } else {
            "评论"
        }
    }

    /**
     * 视频评论
     */
    fun videoConfig() {
        likeCb.gone()
        shareImage.gone()
    }

    private fun requestLike() {
        if (commentParams.isEmpty()) {
            return
        }
        // Trace: with nowAction false, action=false is sent; on success likeSuccess gets 0 and
        // nowAction becomes true.
        commentParams["action"] = nowAction
        // Every call builds a fresh Job and scope without cancelling the previous one, so rapid
        // taps can have several requests in flight.
        dialogJob = Job()
        //协程父子关系传递绑定
        commentScope = CoroutineScope(Dispatchers.Main + dialogJob!!)
        commentScope?.simpleRequestData<Any?>({
            api {
                apiService.postLike(
                    commentParams
                )
            }
        }) { result ->
            when (result.requestStatus) {
                RequestStatus.SUCCESS -> {
                    mInterface?.likeSuccess(
                        if (commentParams["action"] == true) 1 else 0,
                        commentParams["n_id"].toString()
                    )
                    nowAction = commentParams["action"] != true
                    likeCb.isLiked = nowAction
                }
                RequestStatus.ERROR -> {
                    // Only ERROR shows a toast; any other status, such as a loading state, is
                    // ignored.
                    ToastUtils.showShort(result.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }


    /**
     * 回复评论成功
     */
    fun insetComment(model: AtCommentModel?) {
        model?.let {
            commentList.insetComment(it)
            // The list scrolls to top when commentReplyId is null or empty or its tryToInt result
            // is not 0; for example "0" inserts without scrolling. post delays the scroll until
            // the list has handled the insert.
            if (it.commentReplyId.isNullOrEmpty() || it.commentReplyId.tryToInt() != 0) {
                commentList.post {
                    commentList.scrollToTop()
                }
            }
        }

    }

    /**
     * 删除评论
     */
    fun deleteComment(c_id: String?, type: Int) {
        commentList.deleteComment(c_id, type)
    }

    /**
     * 举报评论成功
     */
    fun reportComment(c_id: String?, reportIndex: Int) {
        commentList.reportComment(c_id, reportIndex)
    }


    override fun dismiss() {
        // Both jobs are cancelled before closing so pending responses don't update views of a
        // dismissed dialog.
        dialogJob?.cancel()
        commentList.commentJob?.cancel()
        super.dismiss()
    }


    override fun onClickCommentReply(
        type: Int,
        parentCId: String,
        c_id: String,
        to_u_id: String,
        nike_name: String,
    ) {
        mInterface?.commentReply(type, parentCId, c_id, to_u_id, nike_name)
    }

    override fun onClickImageHeader(u_id: String) {
        mInterface?.onClickImageHeader(u_id)
    }

    override fun showCommentLoading() {
        mInterface?.showLoading()
    }

    override fun hiddenCommentLoading() {
        mInterface?.hiddenLoading()
    }

    /**
     * Produces the same text as setCommentNumber but also forwards the new count to the host.
     */
    override fun onNumChanged(changed: Int) {
        commentNum = changed
        commentNumberText.text = if (commentNum > 0) {
            "共 $commentNum 条评论"
        } else {
            "评论"
        }
        mInterface?.onNumChanged(changed)
    }

    /**
     * Host callbacks; likeSuccess and onClickShare have empty default bodies, so implementers may
     * leave them out.
     */
    interface CommentBottomDialogInterface {
        /**
         * @param type 评论类型
         * @param parentCId 父评论 id
         * @param c_id 评论 id
         */
        fun commentReply(type: Int, parentCId: String?, c_id: String, to_u_id: String, nike_name: String)
        fun showLoading()
        fun hiddenLoading()
        fun onClickImageHeader(u_id: String)
        fun onClickCommentText()
        fun onNumChanged(changed: Int)

        /**
         * action is 1 when the request sent action=true and 0 otherwise; n_id is the stored value
         * as a string.
         */
        fun likeSuccess(action: Int, n_id: String) {

        }

        /**
         * 分享按钮
         */
        fun onClickShare() {

        }
    }
}
