/*
 * Opens ReporterInfoEditActivity with type and content extras, using type as the request code so
 * results can be told apart.
 */
package com.ralnenor.module_main.little_report

import android.app.Activity
import android.content.Intent

fun startEditReporterInfoForResult(activity: Activity, type: Int, content: String? = null) = with(activity) {
    val intent = Intent(this, ReporterInfoEditActivity::class.java)
    intent.putExtra("type", type)
    intent.putExtra("content", content)
    startActivityForResult(intent, type)
}
