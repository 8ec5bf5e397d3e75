package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Starts the interest form for a result; isShowLastData is put as a nullable Boolean extra, and
 * requestCode defaults to 1.
 */
fun Activity.editInterest(isShowLastData: Boolean? = false, requestCode: Int = 1) {
    val intent = Intent(this, DDInterestIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    startActivityForResult(intent, requestCode)
}
