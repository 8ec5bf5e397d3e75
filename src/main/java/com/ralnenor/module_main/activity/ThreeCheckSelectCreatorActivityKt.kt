@file:JvmName("ThreeCheckSelectCreatorActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Results come back to this activity's onActivityResult with request code 200 and result code 200,
 * the picked item under "user".
 */
fun Activity.selectThreeCheckCreator() {
    val intent = Intent(this, ThreeCheckSelectCreatorActivity::class.java)
    startActivityForResult(intent, 200)
}

@JvmName("selectThreeCheckCreatorOf")
fun selectThreeCheckCreator(activity: Activity) = activity.selectThreeCheckCreator()
