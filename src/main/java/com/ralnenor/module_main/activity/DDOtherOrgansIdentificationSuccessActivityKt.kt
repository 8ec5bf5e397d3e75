package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Starts the certification success page and passes no extras.
 */
fun Activity.goOtherOrgansIdentificationSuccessActivity() {
  startActivity(Intent(this, DDOtherOrgansIdentificationSuccessActivity::class.java))
}
