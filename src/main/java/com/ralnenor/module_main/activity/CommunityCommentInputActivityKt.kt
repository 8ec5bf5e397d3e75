package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_community.net.entiy.CommunitySubmitCommentModel

fun Intent.parseCommunityCommentResult(
    resultCode: Int,
    success: ((data: CommunitySubmitCommentModel) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Same rules as parseCommentResult, but deserializes a CommunitySubmitCommentModel from the
    // shared keys.
    if (resultCode != Activity.RESULT_OK) return

    if (getBooleanExtra(DATA_COMMENT_SUCCESS, false)) {
        val model = getSerializableExtra(DATA_COMMENT_MODEL) as CommunitySubmitCommentModel?
        if (model == null) return
        success?.invoke(model)
    }

    if (getBooleanExtra(DATA_COMMENT_DISMISS, false)) {
        onDismiss?.invoke()
    }
}

// The static form the post detail screen calls (parseCommunityCommentResult(intent, resultCode, ...)).
@JvmName("parseCommunityCommentResultOf")
fun parseCommunityCommentResult(
    intent: Intent,
    resultCode: Int,
    success: ((data: CommunitySubmitCommentModel) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) = intent.parseCommunityCommentResult(resultCode, success, onDismiss)
