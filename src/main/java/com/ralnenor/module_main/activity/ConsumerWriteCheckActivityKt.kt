@file:JvmName("ConsumerWriteCheckActivityKt")

package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import com.ralnenor.module_main.model.AtWriteMessageModel
import com.ralnenor.module_main.model.LeaderMsgMediaModel

/**
 * Opens the check page for a message model; a null receiver makes this a no-op.
 */
fun Context?.checkConsumerWriteActivity(
    model: AtWriteMessageModel,
    resourceUrl: ArrayList<LeaderMsgMediaModel>? = null
) {
    if (this == null) return
    Intent(this, ConsumerWriteCheckActivity::class.java)
        .apply {
            putExtra("LeaderWriteMessageModel", model)
            // The media extra is added only when a list is given, so the page reads null and
            // submits text only.
            resourceUrl?.let {
                putExtra("resourceUrl", resourceUrl)
            }
        }
        .let { this?.startActivity(it) }
}
