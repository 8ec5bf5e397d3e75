@file:JvmName("ZhengServiceActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * The id goes in as "targetId" and is only added when given, so without it the list opens at the
 * top.
 */
fun Activity.openZhengService(id: String? = null) {
    val intent = Intent(this, ZhengServiceActivity::class.java)
    if (id != null) {
        intent.putExtra("targetId", id)
    }
    startActivity(intent)
}
