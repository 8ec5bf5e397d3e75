package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Plain start with no extras; the page loads its data itself.
 */
fun Activity.goInterestIdentificationSuccessActivity() {
    startActivity(
        Intent(
            this, DDInterestIdentificationSuccessActivity::class.java
        )
    )
}
