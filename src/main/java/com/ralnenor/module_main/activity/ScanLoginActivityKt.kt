package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Null or empty keys start nothing, so ScanLoginActivity normally receives a non-empty "key"
 * extra.
 */
fun Activity.scanLogin(key: String?) {
    if (key.isNullOrEmpty()) return
    Intent(
        this,
        ScanLoginActivity::class.java
    ).run {
        putExtra("key", key)
        startActivity(this)
    }


}

// Also called with the activity as first argument.
@JvmName("scanLoginOf") fun scanLogin(activity: Activity, key: String?) = activity.scanLogin(key)
