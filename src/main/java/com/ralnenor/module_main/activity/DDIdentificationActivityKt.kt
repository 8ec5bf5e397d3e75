@file:JvmName("DDIdentificationActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

//认证成功
const val IDENTIFY_COMPLETE: String = "identifyComplete"

//身份证认证的请求码
private const val CODE_VERIFY_ID_CARD = 1

/**
 * 跳转认证页面
 */
fun Activity.goDDIdentificationActivity(u_id: String? = null) {
    val intent = Intent(this, DDIdentificationActivity::class.java)
    // A null u_id is still put as an extra, so the key is always present.
    intent.putExtra("u_id", u_id)
    startActivity(intent)
}

/**
 * 带认证完成标记跳转回认证页面
 */
fun Activity.goFinishDDIdentificationActivity() {
    val intent = Intent(this, DDIdentificationActivity::class.java)
    // The receiving page reads this flag to know certification has finished.
    intent.putExtra(IDENTIFY_COMPLETE, true)
    startActivity(intent)
}

// Some callers pass the activity as the first argument.
@JvmName("goFinishDDIdentificationActivityWith")
fun goFinishDDIdentificationActivity(activity: Activity) = activity.goFinishDDIdentificationActivity()
