package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.model.CommentModel
import com.ralnenor.module_main.model.HomeNewsBean

/**
 * 去回复页面requestCode
 */
const val REQUEST_CODE_COMMENT_INPUT = 2300

/**
 * 是否评论成功
 */
const val DATA_COMMENT_SUCCESS = "comment_success"

/**
 * 评论实体
 */
const val DATA_COMMENT_MODEL = "comment_model"

/**
 * 是否取消评论
 */
const val DATA_COMMENT_DISMISS = "comment_dismiss"

const val REQUESTCODE_COMMENT_IMG = 1

/**
 * Prefix for keys that hold the dialog input; the caller appends its own suffix.
 */
const val INPUT_DIALOG_CONTENT = "INPUT_DIALOG_CONTENT_"

fun Intent.parseCommentResult(
    resultCode: Int,
    onSuccess: ((data: CommentModel) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Cancelled or failed results are ignored entirely, so onDismiss never fires for them.
    if (resultCode != Activity.RESULT_OK) return

    if (getBooleanExtra(DATA_COMMENT_SUCCESS, false)) {
        val model = getSerializableExtra(DATA_COMMENT_MODEL) as CommentModel?
        if (model == null) return
        onSuccess?.invoke(model)
    }

    // Checked independently of success, so one result may trigger both callbacks.
    if (getBooleanExtra(DATA_COMMENT_DISMISS, false)) {
        onDismiss?.invoke()
    }
}

/**
 * Convenience overload that unpacks the news fields from model. A null model sends no news extras.
 */
fun Fragment.startComment(
    type: Int?,
    model: HomeNewsBean?,
    to_u_id: Int?,
    commentId: String? = "", // 主评论id
    hintStr: String? = null,
    activityResult: ActivityResultLauncher<Intent>?
) {
    this.startComment(
        type = type,
        n_id = model?.n_id,
        n_type = model?.n_type,
        n_title = model?.n_title,
        n_cover_url = model?.n_cover_url,
        to_u_id = to_u_id,
        commentId = commentId,
        hintStr = hintStr,
        activityResult = activityResult
    )
}

fun Fragment.startComment(
    type: Int?,
    n_id: String?,
    n_type: Int?,
    n_title: String?,
    n_cover_url: List<String>?,
    to_u_id: Int?,
    commentId: String? = "",// 主评论id
    hintStr: String? = null,
    activityResult: ActivityResultLauncher<Intent>?
) {
    val intent = Intent(context, CommentInputActivity::class.java)
    // Null arguments add no extra, so the receiver falls back to its own defaults.
    type?.let { intent.putExtra("type", it) }
    n_id?.let { intent.putExtra("n_id", it) }
    n_type?.let { intent.putExtra("n_type", it) }
    n_title?.let { intent.putExtra("n_title", it) }
    // The cover list travels as a JSON string rather than a list extra.
    n_cover_url?.let { intent.putExtra("n_cover_url", it.toJsonStr()) }
    to_u_id?.let { intent.putExtra("to_u_id", it) }
    hintStr?.let { intent.putExtra("hintStr", it) }
    commentId?.let { intent.putExtra("commentId", it) }
    // Nothing is launched when no launcher is given; results arrive through that launcher, not
    // onActivityResult.
    activityResult?.launch(intent)
}

fun Activity.startComment(
    type: Int?,
    model: HomeNewsBean?,
    to_u_id: Int?,
    commentId: String? = "",
    hintStr: String? = null
) {
    this.startComment(
        type = type,
        n_id = model?.n_id,
        n_type = model?.n_type,
        n_title = model?.n_title,
        n_cover_url = model?.n_cover_url,
        to_u_id = to_u_id,
        commentId = commentId,
        hintStr = hintStr
    )
}

fun Activity.startComment(
    type: Int?,
    n_id: String?,
    n_type: Int?,
    n_title: String?,
    n_cover_url: List<String>?,
    to_u_id: Int?,
    commentId: String? = "",
    hintStr: String? = null
) {
    val intent = Intent(this, CommentInputActivity::class.java)
    type?.let { intent.putExtra("type", it) }
    n_id?.let { intent.putExtra("n_id", it) }
    n_type?.let { intent.putExtra("n_type", it) }
    n_title?.let { intent.putExtra("n_title", it) }
    n_cover_url?.let { intent.putExtra("n_cover_url", it.toJsonStr()) }
    to_u_id?.let { intent.putExtra("to_u_id", it) }
    hintStr?.let { intent.putExtra("hintStr", it) }
    commentId?.let { intent.putExtra("commentId", it) }
    // Results come back to onActivityResult under REQUEST_CODE_COMMENT_INPUT; read them with
    // parseCommentResult.
    startActivityForResult(intent, REQUEST_CODE_COMMENT_INPUT)
}

fun Activity.startCommunityComment(
    type: Int?,
    n_id: String?,
    n_type: Int?,
    n_title: String?,
    n_cover_url: List<String>?,
    to_u_id: Int?,
    commentId: String? = "",
    replyId: String? = "",
    address: String? = "",
    hintStr: String? = null,
    isGray: Boolean = false
) {
    val intent = Intent(this, CommunityCommentInputActivity::class.java)
    type?.let { intent.putExtra("type", it) }
    n_id?.let { intent.putExtra("n_id", it) }
    n_type?.let { intent.putExtra("n_type", it) }
    n_title?.let { intent.putExtra("n_title", it) }
    address?.let { intent.putExtra("address", it) }
    n_cover_url?.let { intent.putExtra("n_cover_url", it.toJsonStr()) }
    to_u_id?.let { intent.putExtra("to_u_id", it) }
    hintStr?.let { intent.putExtra("hintStr", it) }
    commentId?.let { intent.putExtra("commentId", it) }
    // The argument replyId is stored under the key "replayId", and the receiver must read that
    // exact key.
    replyId?.let { intent.putExtra("replayId", it) }
    // Always put, so the receiver gets false unless isGray is set.
    intent.putExtra("isGray", isGray)
    startActivityForResult(intent, REQUEST_CODE_COMMENT_INPUT)
}
