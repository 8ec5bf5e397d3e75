@file:JvmName("FanListActivityKt")

package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent

/**
 * Type 0 opens the fan list and any other value opens the follow list.
 */
fun Activity.startFanListActivity(type: Int, target_id: String) {
    val intent = Intent(this, FanListActivity::class.java)
    intent.putExtra(FanListActivity.TARGET_ID, target_id)
    intent.putExtra(FanListActivity.TYPE, type)
    startActivity(intent)
}
