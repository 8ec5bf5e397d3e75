package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

/**
 * Takes a nullable receiver so callers can pass a possibly null context; then nothing starts.
 */
fun Context?.jumpSubList(
    id: Int,
    title: String
) {
    if (this == null) return
    startActivity(
        Intent(
            this,
            OneStepServiceSubListActivity::class.java
        ).apply {
            // Key and type must match the getIntExtra("id", 0) read in initData.
            putExtra("id", id)
            putExtra("title", title)
        }
    )
}
