package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

/**
 * A null receiver does nothing.
 */
fun Context?.selectArea(areaName:String) {
    if (this == null) return
    val intent = Intent(this, SelectAreaForChannelActivity::class.java)
    intent.putExtra("areaName", areaName)
    this?.startActivity(intent)
}
