package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Plain start with no extras; the page loads its data itself in initData.
 */
fun Activity.goDDMediaIdentificationSuccessActivity() {
    val intent = Intent(this, DDMediaIdentificationSuccessActivity::class.java)
    startActivity(intent)
}
