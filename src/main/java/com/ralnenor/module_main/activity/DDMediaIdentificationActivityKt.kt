package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

private const val CODE_SELECT_VERIFY_INFO = 1

private const val CODE_SELECT_AUTH = 2

/**
 * Starts the form for a result; callers pass isShowLastData = true to prefill it with the existing
 * certification.
 */
fun Activity.editMedia(isShowLastData: Boolean = false, requestCode: Int = CODE_SELECT_VERIFY_INFO) {
    val intent = Intent(this, DDMediaIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    startActivityForResult(intent, requestCode)
}
