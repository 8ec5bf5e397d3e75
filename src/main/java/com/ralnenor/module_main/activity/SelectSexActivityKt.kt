package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.AllTagModel

/**
 * The model goes through the intent under "tag", the key SelectSexActivity reads back, so it must
 * stay Serializable.
 */
fun Activity.checkSex(data: AllTagModel) {
    val intent = Intent(this, SelectSexActivity::class.java)
    intent.putExtra("tag", data)
    startActivity(intent)
}

// Callers pass the activity as the first argument.
@JvmName("checkSexWith")
fun checkSex(activity: Activity, data: AllTagModel) = activity.checkSex(data)
