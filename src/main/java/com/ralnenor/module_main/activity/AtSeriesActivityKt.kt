package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * With a null seriesId no extra is added, and the activity then defaults to the first series.
 */
fun Activity.goAtSeries(seriesId: String? = null) {
    val intent = Intent(this, AtSeriesActivity::class.java)
    seriesId?.apply {
        intent.putExtra("seriesId", this)
    }
    startActivity(intent)
}
