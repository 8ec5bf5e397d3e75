@file:JvmName("ActivitiesMySignUpActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import me.drarebex.utils.ktx.start

/**
 * 打开我的报名列表
 * */
fun Activity.openMySignUpList(){
    // Opens the sign-up list screen from any Activity.
    start(ActivitiesMySignUpActivity::class.java)
}
