package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Both extras are read back under these exact keys by OpenPDFActivity.
 */
fun Activity.openPDFActivity(
    title: String,
    url: String
) {
    startActivity(Intent(this, OpenPDFActivity::class.java).apply {
        putExtra("title", title)
        putExtra("url", url)
    })
}
