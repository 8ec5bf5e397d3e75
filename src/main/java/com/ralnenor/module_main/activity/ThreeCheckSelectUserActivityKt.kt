@file:JvmName("ThreeCheckSelectUserActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/** 选择三检用户 requestCode*/
const val THREE_CHECK_SELECT_USE_REQUEST_CODE = 200

/**选择三检使用跳转用户*/
fun Activity.selectThreeCheckUser(){
    // The chosen user comes back in onActivityResult under the "user" extra.
    Intent(this,ThreeCheckSelectUserActivity::class.java).run {
        startActivityForResult(this, THREE_CHECK_SELECT_USE_REQUEST_CODE)
    }
}
