@file:JvmName("HomeMoreLivingActivityKt")

package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

fun Context?.startMoreLiving(title: String?) {
    // A null receiver does nothing, so callers with a nullable context need no check.
    if (this == null) return
    val intent = Intent(this, HomeMoreLivingActivity::class.java)
    intent.putExtra("title", title)
    startActivity(intent)
}
