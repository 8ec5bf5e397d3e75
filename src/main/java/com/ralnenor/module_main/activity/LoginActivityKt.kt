package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * With a launcher the result returns through it; otherwise the login page starts with no result
 * delivered back.
 */
fun Context.startLogin(
    isForce: Boolean = false, needClear: Boolean = false, targetPage: String = "",
    activityResult: ActivityResultLauncher<Intent>?,
    model: LoginSuccessModel? = null
) {
    val intent = Intent(this, LoginActivity::class.java).apply {
        putExtra("isForce", isForce)
        putExtra("needClear", needClear)
        putExtra("targetPage", targetPage)
        // The model extra is added only when one is given, so the login page can read it as
        // absent.
        model?.let { putExtra(DATA_LOGIN_MODEL, model) }
    }
    if (activityResult == null) {
        startActivity(intent)
    } else {
        activityResult.launch(intent)
    }
}

fun Activity.startLogin(isForce: Boolean = false, needClear: Boolean = false, isFromDate: Boolean = false) {
    val intent = Intent(this, LoginActivity::class.java).apply {
        putExtra("isForce", isForce)
        putExtra("needClear", needClear)
        putExtra("isFromDate", isFromDate)
    }
    // Callers must match this request code in onActivityResult and pass the data intent to
    // parseLoginResult.
    startActivityForResult(intent, REQUEST_CODE_LOGIN)
}

/**
 * onSuccess runs only when the result is RESULT_OK and the success flag is set; the model it
 * receives may still be null.
 */
fun Intent.parseLoginResult(resultCode: Int, onSuccess: ((LoginSuccessModel?) -> Unit)? = null) {
    if (resultCode == Activity.RESULT_OK) {
        if (getBooleanExtra(DATA_LOGIN_SUCCESS, false)) {
            val model = getSerializableExtra(DATA_LOGIN_MODEL) as LoginSuccessModel?
            onSuccess?.invoke(model)
        }
    }
}

const val REQUEST_CODE_LOGIN = 100000000
const val LOGIN_FROM_FOLLOW = 1
val LOGIN_FROM_COMMENT = 2
val LOGIN_FROM_COLLECTION = 3

const val DATA_LOGIN_SUCCESS = "login_success"
const val DATA_LOGIN_DISMISS = "login_dismiss"
const val DATA_LOGIN_MODEL = "data_login_model"

private const val SECRET_ONE_KEY = "YOUR_ONE_KEY_SECRET"

private const val LOGIN_BY_CODE = 0 /** 使用验证码登录 */
private const val LOGIN_BY_PASSWORD = 1 /** 使用密码登录 */

// Also called with the intent as first argument.
@JvmName("parseLoginResultOf") fun parseLoginResult(intent: Intent?, resultCode: Int, onSuccess: ((LoginSuccessModel?) -> Unit)? = null) =
    intent?.parseLoginResult(resultCode, onSuccess)
