package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import com.ralnenor.module_main.model.LeaderWriteMessageModel

/**
 * Starts the confirmation page; does nothing when the context is null.
 */
fun Context?.checkWriteMsgActivity(model: LeaderWriteMessageModel){
    if (this == null) return
    val intent = Intent(this, LeaderMessageWriteCheckActivity::class.java)
    intent.putExtra("LeaderWriteMessageModel",model)
    this?.startActivity(intent)
}
