@file:JvmName("AtFamousRecommendActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

/**
 * Does nothing when the receiver is null; an empty seriesId is passed through unchanged.
 */
fun Activity?.startAtFamousRecommendActivity(seriesId: String = "") {
    this ?: return
    val bundle = arrayOf("leaderMessageId" to seriesId).toBundle()
    startActivity(Intent(this, AtFamousRecommendActivity::class.java).apply {
        putExtras(bundle!!)
    })
}
