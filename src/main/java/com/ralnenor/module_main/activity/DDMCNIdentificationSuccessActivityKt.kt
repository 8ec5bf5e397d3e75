package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Takes no extras; the page loads its own data in initData.
 */
fun Activity.goDDMCNSuccessActivity() {
    startActivity(Intent(this, DDMCNIdentificationSuccessActivity::class.java))
}
