package com.ralnenor.module_main.activity

import android.app.Activity
import com.ralnenor.lib_base.ext.startActivity

fun Activity?.startAllMessageActivity(seriesId: String = "", classifyIds: String? = null, title: String? = null) {
    // The series id is sent under the "leaderMessageId" key, not "seriesId".
    this?.startActivity<AtMessageListActivity>(
        "leaderMessageId" to seriesId,
        "classifyIds" to classifyIds, "title" to title
    )
}

// Also called with the activity as first argument.
@JvmName("startAllMessageActivityOf") fun startAllMessageActivity(activity: Activity?, seriesId: String = "", classifyIds: String? = null, title: String? = null) =
    activity.startAllMessageActivity(seriesId, classifyIds, title)
