package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.manager.checkLogin

/**
 * Tab type values passed under the "type" extra; the default tab is the leader one.
 */
const val TYPE_MY_MESSAGE_LEADER = 0
const val TYPE_MY_MESSAGE_AT = 1

/**
 * Opens the message page with the given tab type; requires a logged-in user.
 */
inline fun Activity?.startMyMessageActivity(type:Int = TYPE_MY_MESSAGE_LEADER) {
    if (this == null) return
    if(!checkLogin(this)) return
    val intent = Intent(this, MyMessageActivity::class.java)
    // The extra key is "type", so the receiving page must read that key.
    intent.putExtras(arrayOf("type" to type).toBundle()!!)
    startActivity(intent)
}

@JvmName("startMyMessageActivityOf")
fun startMyMessageActivity(activity: Activity?, type: Int): Unit = activity.startMyMessageActivity(type)
