package com.ralnenor.module_main.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent

/**
 * Does nothing when the text or the activity is null; otherwise opens the description with a
 * shared scene transition.
 */
fun Activity?.startDescription(content: String?) {
    if (content == null) {
        return
    }
    this ?: return
    val intent = Intent(this, DescriptionActivity::class.java)
    intent.putExtra("content", content)
    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
}

// Callers pass the activity as the first argument.
@JvmName("startDescriptionWith")
fun startDescription(activity: Activity?, content: String?) = activity.startDescription(content)
