/*
 * A comment input dialog that collects text, lets the user switch the edit box between a compact
 * height and nearly the full visible window height, and posts the comment through
 * CommentApiService. Callers set the request fields with setCommentParams before sending, because
 * requestComment does nothing while the params map is empty. Sending adds "content" to that map
 * and reports loading and results through CommonInputDialogInterface. The scale button and a
 * layout listener share isScaleBig and isScaling, so the expanded box follows keyboard changes
 * without restarting a running animation. show focuses the box and raises the keyboard, and
 * dismiss cancels any running request job.
 */
package com.ralnenor.module_community.view.comment

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.animateHeight
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.CommentModel
import com.ralnenor.module_main.net.CommentApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import me.drarebex.utils.ktx.onDebouncedClick

open class CommunityInputDialog(private val mContext: Context, themeResId: Int, val mInterface: CommonInputDialogInterface) : Dialog(mContext, themeResId) {
    /**
     * isScaleBig is true while the box is expanded; isScaling is true from animation start to end,
     * and while it is set the layout listener does not start another resize.
     */
    private var isScaleBig = false
    private var isScaling = false
    lateinit var editText: EditText
    lateinit var sendText: TextView
    lateinit var ivScale: ImageView
    lateinit var tvHint: TextView
    lateinit var imm: InputMethodManager
    lateinit var viewLayout: View
    /**
     * Request body sent by requestComment: the keys from setCommentParams, plus "content" added at
     * send time.
     */
    var commentParams: MutableMap<String, Any> = mutableMapOf<String, Any>()
    var commentId: String = ""
    val apiService = NewRetrofitHelper.getService(CommentApiService::class.java)
    /**
     * A fresh Job is made for each send and used as the parent of commentScope, so cancelling it
     * in dismiss stops that request's coroutines.
     */
    var dialogJob: Job? = null
    var commentScope: CoroutineScope? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewLayout =
            LayoutInflater.from(context).inflate(R.layout.community_dialog_comment_input, null)
        setContentView(viewLayout)
        // Full width, with height wrapping the inflated layout, so the edit box's animated height
        // sets the dialog's height.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        viewLayout.setDialogPopupColorIsGray()
        iniView()
    }

    open fun iniView() {
        editText = findViewById(R.id.et_comment_input)
        sendText = findViewById(R.id.tv_send)
        ivScale = findViewById(R.id.ivScale)
        tvHint = findViewById(R.id.tv_hint)
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        setCancelable(true)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        //发布按钮
        sendText.onDebouncedClick {
            // Blank input shows a toast and returns without touching the params or starting a
            // request.
            if (TextUtils.isEmpty(editText.text.toString())) {
                ToastUtils.showShort("请输入内容")
                return@onDebouncedClick
            }
            requestComment()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Keeps the send button disabled while the box is empty; the state before the
                // first edit comes from the layout.
                sendText.isEnabled = s != null && s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        if (mContext is Activity) {
            // Runs on every layout pass of the activity's decor view, including those caused by
            // the keyboard opening or closing, but only acts while the box is expanded and not
            // animating.
            mContext.window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
                if (isScaleBig && !isScaling) {
                    val rect = Rect()
                    mContext.window?.decorView?.getWindowVisibleDisplayFrame(rect)
                    val height = rect.height()
                    // Target is the visible frame height minus 32dp. For example, a 1200px frame
                    // at 3x density gives 1200 - 96 = 1104px. The inequality check stops the
                    // animation's own layout passes from triggering it again once the height
                    // matches.
                    if (editText.height != height - 32.getDp()) {
                        editText.animateHeight(height - 32.getDp(), 200, object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {}

                            override fun onAnimationEnd(animation: Animator?) {
                                isScaling = false
                            }

                            override fun onAnimationCancel(animation: Animator?) {}

                            override fun onAnimationStart(animation: Animator?) {
                                isScaling = true
                            }
                        })
                    }
                }
            }
        }

        // Toggles between a fixed 65dp compact height and the expanded height, swapping the icon
        // and showing tvHint only while expanded.
        ivScale.onDebouncedClick {
            val height: Int
            if (isScaleBig) {
                tvHint.isVisible = false
                isScaleBig = false
                ivScale.setImageResource(R.drawable.common_input_scale_big)
                height = 65.getDp()
            } else {
                isScaleBig = true
                tvHint.isVisible = true
                ivScale.setImageResource(R.drawable.common_input_scale_small)
                val rect = Rect()
                if(mContext is Activity) {
                    mContext.window?.decorView?.getWindowVisibleDisplayFrame(rect)
                }
                // When the context is not an Activity, rect stays empty and its height is 0.
                height = rect.height() - 32.getDp()
            }
            editText.animateHeight(height, 200, object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    isScaling = false
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {
                    isScaling = true
                }
            })
        }
    }

    /**
     * Null arguments default to 1 for type and an empty string for the others. A null cover list
     * is serialized as an empty JSON array string.
     */
    fun setCommentParams(type: Int?, n_id: String?, n_type: Int?, n_title: String?,n_cover_url: MutableList<String>?,
                         to_u_id: Int?,commentId:String = "") {
        commentParams["type"] = type ?: 1
        commentParams["n_id"] = n_id ?: ""
        commentParams["n_type"] = n_type ?: ""
        commentParams["n_title"] = n_title ?: ""
        commentParams["n_cover_url"] = (n_cover_url ?: arrayListOf()).toJsonStr()
        commentParams["to_u_id"] = to_u_id ?: ""
        // c_id is added only for a non-empty commentId and removed otherwise, so a reply target
        // from an earlier call does not stay in the map.
        if (!TextUtils.isEmpty(commentId)) {
            commentParams["c_id"] = commentId
            this.commentId = commentId
        } else {
            commentParams.remove("c_id")
        }
    }

    /**
     * A null name gives the default prompt; otherwise the hint becomes a reply prefix addressed to
     * that name.
     */
    fun setCommentHint(hintStr: String? = null) {
        if (hintStr == null) {
            editText.hint = "说点什么吧…"
        } else {
            editText.hint = "回复 @$hintStr:"
        }
    }

    open fun requestComment() {
        if (commentParams.size < 1) {
            return
        }
        dialogJob = Job()
        // Dispatchers.Main lets the result callback update views and dismiss the dialog directly.
        commentScope = CoroutineScope(Dispatchers.Main + dialogJob!!)
        commentParams["content"] = editText.text.toString()
        commentScope?.simpleRequestData<CommentModel>({
            api { apiService.postComment(commentParams) }
        }) {
            // START and COMPLETE drive the loading indicator. SUCCESS shows the tag when it is a
            // String, passes non-null data to the callback, clears the text and closes. ERROR
            // shows the error message and closes.
            when (it.requestStatus) {
                RequestStatus.START -> mInterface.showLoading()
                RequestStatus.COMPLETE -> mInterface.hiddenLoading()
                RequestStatus.SUCCESS -> {
                    if (it.tag is String) {
                        ToastUtils.showShort(it.tag as String)
                    }
                    it.data?.let { model -> mInterface.commentSuccess(model) }
                    editText.setText("")
                    dismiss()
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showShort(it.error?.errorMsg)
                    dismiss()
                }
                else -> {}
            }
        }
    }

    override fun show() {
        super.show()
        showInput()
    }

    override fun dismiss() {
        // Cancelling here drops any request still running, so its callback cannot act on the
        // closed dialog.
        dialogJob?.cancel()
        super.dismiss()
    }

    fun showInput() {
        editText.requestFocus()
        // Posting delays the keyboard request until the view has been handled by the message
        // queue. 1 is InputMethodManager.SHOW_IMPLICIT.
        editText.post {
            imm.showSoftInput(editText, 1)
        }
    }

    fun hiddenInput() {
        // Uses the edit box's window token, so it only takes effect while the box is attached to a
        // window.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Implemented by the host to show or hide loading and receive the created CommentModel.
     */
    interface CommonInputDialogInterface {
        fun showLoading()
        fun hiddenLoading()
        fun commentSuccess(commonModel: CommentModel)
    }
}
