@file:JvmName("RewardActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.manager.checkLogin

@JvmName("startRewardActivityOf")
fun startRewardActivity(activity: Activity?, n_id: String?) = activity.startRewardActivity(n_id)

fun Activity?.startRewardActivity(n_id: String?) {
    if (this == null) return
    // Stops here unless checkLogin allows it, so an id is only passed when that check passes.
    if (!checkLogin()) return
    // RewardActivity reads this id to create the order, so a null id never opens the screen.
    if (n_id == null) return

    val intent = Intent(this, RewardActivity::class.java)
    intent.putExtra("n_id", n_id)
    startActivity(intent)
}
