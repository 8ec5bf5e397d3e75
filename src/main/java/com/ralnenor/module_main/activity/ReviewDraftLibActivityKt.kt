@file:JvmName("ReviewDraftLibActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

fun Activity?.startReviewDraftLibActivity() {
    // A null receiver does nothing.
    if (this == null) return

    startActivity(Intent(this, ReviewDraftLibActivity::class.java))
}

@JvmName("startReviewDraftLibActivityOf")
fun startReviewDraftLibActivity(activity: Activity?): Unit = activity.startReviewDraftLibActivity()
