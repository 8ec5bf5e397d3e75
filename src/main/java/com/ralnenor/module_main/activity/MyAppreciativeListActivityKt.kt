package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * A null title adds no extra, so the list falls back to its default title and order type.
 */
fun Activity.openListWithTitle(title: String?) {
    Intent(this, MyAppreciativeListActivity::class.java).apply {
        title?.run {
            putExtra("title", title)
        }
    }.apply { startActivity(this) }
}
