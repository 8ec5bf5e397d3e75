package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * The content is passed unchanged in the "content" extra that ScanTextResultActivity reads.
 */
fun Activity.showScanResult(content: String) {

    Intent(
        this,
        ScanTextResultActivity::class.java
    ).run {
        putExtra("content", content)
        startActivity(this)
    }


}

// Also called with the activity as first argument.
@JvmName("showScanResultOf") fun showScanResult(activity: Activity, content: String) = activity.showScanResult(content)
