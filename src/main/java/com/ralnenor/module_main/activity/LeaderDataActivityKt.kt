package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * The two extras are always put, as empty strings by default; this class never reads them back.
 */
fun startLeaderDataActivity(
    activity: Activity?,
    messageNum: String = "",
    replyNum: String = ""
) = activity?.run {
    val intent = Intent(this, LeaderDataActivity::class.java)
    intent.putExtra("message_num", messageNum)
    intent.putExtra("reply_num", replyNum)
    // If the receiver is null, no intent is built or started.
    this?.startActivity(intent)
}
