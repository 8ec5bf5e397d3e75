@file:JvmName("HomeMoreVideoActivityKt")

package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

fun Context?.startMoreVideo(title: String?) {
    // A null receiver does nothing instead of throwing.
    if (this == null) return
    val intent = Intent(this, HomeMoreVideoActivity::class.java)
    intent.putExtra("title", title)
    startActivity(intent)
}
