@file:JvmName("DraftLibActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

//草稿箱
fun Activity?.startDraftLibActivity() {
    // A null receiver does nothing, so callers may pass a possibly-null activity.
    if (this == null) {
        return
    }
    startActivity(Intent(this, DraftLibActivity::class.java))
}

@JvmName("startDraftLibActivityOf")
fun startDraftLibActivity(activity: Activity?): Unit = activity.startDraftLibActivity()
