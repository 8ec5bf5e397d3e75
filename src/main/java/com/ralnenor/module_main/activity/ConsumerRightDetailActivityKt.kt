package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 *   des:ConsumerRightDetail跳转
 *
 *
 */
fun Activity?.startConsumerRightDetail(msgId: String, p_type: String = "-", p_type_id: String = "-") {
    // A null receiver returns without navigating, so callers can pass a possibly detached
    // activity.
    if (this == null) {
        return
    }
    val intent = Intent(this, ConsumerRightDetailActivity::class.java)
    // Only msgId and p_type are sent as extras; p_type_id is accepted but never put on the intent.
    intent.putExtra("leaderMessageId", msgId)
    intent.putExtra("p_type", p_type)
    this.startActivity(intent)
}
