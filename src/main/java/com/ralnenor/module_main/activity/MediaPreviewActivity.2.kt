package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

fun Context.previewMediaActivity(path: String, coverUrl: String? = null) {
    startActivity(Intent(this, MediaPreviewActivity::class.java).apply {
        putExtra("path", path)
        // A null or empty cover leaves the extra out, so the receiver sees it as absent rather
        // than as an empty string.
        if (coverUrl.isNullOrEmpty().not()) {
            putExtra("coverUrl", coverUrl)
        }
    })
}

@JvmName("previewMediaActivityOf")
fun previewMediaActivity(context: Context, videoFilePath: String, videoCoverPath: String? = null) =
    context.previewMediaActivity(videoFilePath, videoCoverPath)
