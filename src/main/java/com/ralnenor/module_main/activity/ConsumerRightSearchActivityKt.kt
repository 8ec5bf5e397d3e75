package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 *   des:大针插队 跳转搜索
 *
 *
 */
fun Activity.startConsumerSearchActivity(seriesId: String) {
    // seriesId is read back by ConsumerRightSearchActivity to build its result fragment.
    val intent = Intent(this, ConsumerRightSearchActivity::class.java)
    intent.putExtra("seriesId", seriesId)
    this.startActivity(intent)
}
