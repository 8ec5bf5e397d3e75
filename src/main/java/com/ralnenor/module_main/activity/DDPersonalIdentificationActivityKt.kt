package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Opens the identification form for a result; isShowLastData is passed as a nullable Boolean
 * extra, so a null value is put as a null extra.
 */
fun Activity.editPerson(isShowLastData:Boolean? = false,requestCode:Int = 1){
    val intent = Intent(this,DDPersonalIdentificationActivity::class.java)
    intent.putExtra("isShowLastData",isShowLastData)
    startActivityForResult(intent,requestCode)

}
