@file:JvmName("DDGovernmentIdentificationActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Opens the government-agency certification screen for a result; isShowLastData makes it prefill
 * the last submitted name and images.
 */
fun Activity.editGovernment(
    isShowLastData: Boolean = false,
    requestCode: Int = 1
) {
    val intent =
        Intent(this, DDGovernmentIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    // requestCode defaults to 1, so callers can tell this result apart from others.
    startActivityForResult(intent, requestCode)
}
