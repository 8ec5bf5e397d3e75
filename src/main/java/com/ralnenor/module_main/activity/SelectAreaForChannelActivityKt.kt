package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

/**
 * On a null receiver the intent is still built, but nothing is started.
 */
fun Context?.selectArea(areaName:String) {
    val intent = Intent(this, SelectAreaForChannelActivity::class.java)
    intent.putExtra("areaName", areaName)
    this?.startActivity(intent)
}
