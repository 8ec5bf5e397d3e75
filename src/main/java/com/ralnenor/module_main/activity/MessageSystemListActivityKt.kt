package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

/**
 * A null receiver does nothing. A `flag` of -1 means no extra intent flags are added.
 */
fun Context?.jumpMsgList(type:String, flag:Int = -1){
    if (this == null) return
    val intent = Intent(this,MessageSystemListActivity::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    // Starting an activity from a context that is not an Activity needs `FLAG_ACTIVITY_NEW_TASK`.
    if (this !is Activity){
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtras(
        arrayOf(
            "type" to type
        ).toBundle()!!
    )
    startActivity(intent)
}
