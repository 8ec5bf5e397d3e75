@file:JvmName("AtSeriesWriteActivityKt")

package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralnenor.module_main.manager.checkLogin

/**
 * 写稿，传系列稿件ID
 */
fun Context.writeAtSeries(seriesId: String, activityResult: ActivityResultLauncher<Intent>? = null, targetPage: String = "") {

    // If the user is not logged in, nothing opens. The launcher and target page go to checkLogin
    // instead.
    if (!checkLogin(activityResult = activityResult, targetPage = targetPage)) {
        return
    }
    val intent = Intent(this, AtSeriesWriteActivity::class.java)
    // The receiving screen reads the series ID under the key "seriesId".
    intent.putExtra("seriesId", seriesId)
    startActivity(intent)
}

// Also called with the context as first argument.
@JvmName("writeAtSeriesOf")
fun writeAtSeries(context: Context, seriesId: String, activityResult: ActivityResultLauncher<Intent>? = null, targetPage: String = "") =
    context.writeAtSeries(seriesId, activityResult, targetPage)
