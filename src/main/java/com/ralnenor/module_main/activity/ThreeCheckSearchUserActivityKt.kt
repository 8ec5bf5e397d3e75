@file:JvmName("ThreeCheckSearchUserActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * The picked user comes back in onActivityResult with request code 200 and the model in the "user"
 * extra.
 */
fun Activity.searchThreeCheckUser() {
    startActivityForResult(
        Intent(this, ThreeCheckSearchUserActivity::class.java),
        200
    )
}
