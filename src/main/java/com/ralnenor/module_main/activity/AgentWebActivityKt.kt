package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

fun Activity.startAgentWebActivity(
    title: String,
    url: String,
    requestCode: Int = 0,
    noTitle: Boolean = false,
    showShare: Boolean = true,
) {
    Intent(this, AgentWebActivity::class.java).run {
        putExtra("titleStr", title)
        putExtra("url", url)
        // The same flag goes under both keys, "noTitleBar" and "noTitle".
        putExtra("noTitleBar", noTitle)
        putExtra("noTitle", noTitle)
        putExtra("showShare", showShare)
        // A requestCode of 0 means no result is wanted, so a plain start is used; any other value
        // returns a result to onActivityResult.
        if (requestCode == 0) {
            startActivity(this)
        } else {
            startActivityForResult(this, requestCode)
        }
    }
}
