@file:JvmName("OASearchActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle

fun Activity?.startOASearchActivity(searchType: Int = 1) {
    // A null receiver does nothing.
    if (this == null) return
    startActivity(
        Intent(
            this,
            OASearchActivity::class.java
        ).apply {
            // The key "search_type" must match the one read in initParams. When it is missing, the
            // page defaults to type 1.
            putExtras(arrayOf<Pair<String, Any?>>("search_type" to searchType).toBundle()!!)
        }
    )
}
