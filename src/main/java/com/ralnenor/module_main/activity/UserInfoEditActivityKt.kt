package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

fun Activity.startEditUserInfoForResult(type: Int, content: String? = null) {
    val intent = Intent(this, UserInfoEditActivity::class.java)
    intent.putExtra("type", type)
    intent.putExtra("content", content)
    // The type doubles as the request code, so the caller can tell in onActivityResult which field
    // was edited.
    startActivityForResult(intent, type)
}

// Callers pass the activity as the first argument.
@JvmName("startEditUserInfoForResultWith")
fun startEditUserInfoForResult(activity: Activity, type: Int, content: String? = null) =
    activity.startEditUserInfoForResult(type, content)
