@file:JvmName("DDOtherOrgansIdentificationActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Opens the other-organization form for a result. With isShowLastData = true the user's previous
 * submission is prefilled for editing.
 */
fun Activity.editOtherOrg(isShowLastData: Boolean = false, requestCode: Int = 1) {
    val intent = Intent(this, DDOtherOrgansIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    startActivityForResult(intent, requestCode)
}
