package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

fun Activity.openConsumerBoardActivity(title: String?, seriesId: String?) {
    // Without a seriesId the board is not opened at all; a null title is still put.
    if (seriesId == null) {
        return
    }
    val intent = Intent(this, ConsumerRightBoardActivity::class.java)
    intent.putExtra("seriesId", seriesId)
    intent.putExtra("title", title)
    startActivity(intent)
}
