package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Starts the success page without waiting for a result.
 */
fun Activity.goPersonalIdentificationSuccessActivity(){
    startActivity(Intent(this,DDPersonalIdentificationSuccessActivity::class.java))
}
