package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * A null receiver does nothing, so callers with a nullable activity need no check.
 */
fun Activity?.startPublishDraftLibActivity(){
    if (this == null) return
    this.startActivity(Intent(this,PublishDraftLibActivity::class.java))
}

@JvmName("startPublishDraftLibActivityOf")
fun startPublishDraftLibActivity(activity: Activity?): Unit = activity.startPublishDraftLibActivity()
