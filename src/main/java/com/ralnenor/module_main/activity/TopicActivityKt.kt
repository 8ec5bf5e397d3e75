@file:JvmName("TopicActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

/**
 * Opens TopicActivity for a topic id; a null id opens nothing.
 */
fun Context.startTopicActivity(
    id: String?,
    flag: Int = -1,
    p_type: String = "-",
    category_id: String? = null,
    option_type: String? = null,
) {
    if (id == null) return
    val pairs = arrayOf(
        "id" to id,
        "p_type" to p_type,
        "category_id" to category_id,
        "option_type" to option_type,
    )
    val intent = Intent(this, TopicActivity::class.java)
    // -1 means no extra flags.
    if (flag != -1) {
        intent.addFlags(flag)
    }
    // Starting from a non-Activity context needs NEW_TASK, or Android rejects the start.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtras(pairs.toBundle()!!)
    startActivity(intent)
}
