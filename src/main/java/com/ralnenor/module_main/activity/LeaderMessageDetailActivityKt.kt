package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

fun Activity?.startLeaderMessageDetail(msgId: String?, p_type: String = "-", p_type_id: String = "-") {
    // A null receiver or a null msgId means nothing is started, so callers may pass unchecked
    // values.
    this ?: return
    msgId ?: return
    val intent = Intent(this, LeaderMessageDetailActivity::class.java)
    intent.putExtra("leaderMessageId", msgId)
    intent.putExtra("p_type", p_type)
    intent.putExtra("p_type_id", p_type_id)
    startActivity(intent)
}
