/*
 * Keeps the login state as a "login_success" preference flag, and offers checks that either let
 * the caller go on or send the user to the login or verification screens. invalidateLogin clears
 * local state first: the channel list, the flags, the token and the user info. It then either
 * opens MainActivity with "loginInvalid" set or sends a local "LOGIN_INVALID" broadcast carrying
 * needClear. Last, it fires a logout request. invalidLoginInfo does the same local clearing, with
 * no navigation and no request. The @JvmName wrappers let callers pass the receiver as an ordinary
 * argument.
 */
package com.ralnenor.module_main.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralnenor.lib_base.utils.getPreferencesBoolean
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1
import com.ralnenor.lib_network.request.simpleRequestData
import kotlinx.coroutines.GlobalScope
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.activity.LoginSuccessModel
import com.ralnenor.module_main.activity.startLogin
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.model.emptyUserInfo
import com.ralnenor.module_main.net.userApiService
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.loginOutLog
import com.ralnenor.module_main.utils.showClosableDialog

/**
 * isLogin reads this flag and returns false if the flag was never written.
 */
fun loginSuccess() {
    putPreferencesBoolean("login_success", true)
}

//登录失效
fun invalidLoginInfo() {
    // This runs while "login_success" is still true, so it empties the current user's key, for
    // example "42_my_channel" for u_id 42, rather than the logged-out "0_my_channel".
    invalidChanelInfo()
    putPreferencesBoolean("login_success", false)
    putPreferencesBoolean("home_need_update_channel", true) //home页面需要重新请求频道
    setUserToken("")
    updateUserInfo(emptyUserInfo())
    loginOutLog()
}

fun isLogin(): Boolean {
    return getPreferencesBoolean("login_success", false)
}

/**
 * needClear reaches only the broadcast, so it has no effect when needToMine is true.
 */
fun Context.invalidateLogin(
    needToMine: Boolean = false, needClear: Boolean = true
) {
    // Kept for the logout request below, which runs after the interceptors' token is cleared.
    val token = userToken
    // Must stay ahead of the flag reset below; moved after it, isLogin would be false and the
    // empty list would go to the "0_" key, leaving the user's list in place.
    invalidChanelInfo()
    putPreferencesBoolean("login_success", false)
    putPreferencesBoolean("home_need_update_channel", true) //home页面需要重新请求频道
    setUserToken("")
    updateUserInfo(emptyUserInfo())
    loginOutLog()
    if (needToMine) {
        startMineNotLogin()
    } else {
        val intent = Intent("LOGIN_INVALID").apply {
            putExtra("needClear", needClear)
        }
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(intent)
    }
    // The logout request is sent after local state is already cleared, so local logout does not
    // depend on its result; it carries the ended session's token itself.
    GlobalScope.simpleRequestData<Any> {
        api { userApiService().loginOut(token) }
    }
}

private fun Context.startMineNotLogin() {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("loginInvalid", true)
    startActivity(intent)
}

fun Context.checkLogin(
    isFromDate: Boolean = false,
    loginSuccessModel: LoginSuccessModel? = null,
    activityResult: ActivityResultLauncher<Intent>? = null,
    targetPage: String = ""
): Boolean {
    // A logged-in user gets true with no side effects; otherwise login is launched and false tells
    // the caller to stop.
    if (isLogin()) {
        return true
    }
    startLogin(
        isForce = isFromDate,
        model = loginSuccessModel,
        activityResult = activityResult,
        targetPage = targetPage
    )
    return false
}

fun Context.checkIDIdentify(): Boolean {
    // Only status 2 passes; any other value shows the closable dialog that links to the
    // authentication page.
    if (GlobalData.certStatus == 2) {
        return true
    } else {
        showClosableDialog(
            this,
            "您尚未进行认证，请先完成认证。",
            "去认证",
            confirmAction = {
                startWebActivity("", hostHtml5ServerBaseWithLevel1() + "index.html#/authentication")
            },
            {})
        return false
    }
}

//强制重新登录
fun Activity.forceToStartLoginActivity(
    needClear: Boolean = false
) {
    // Always forced; needClear defaults to false here, while invalidateLogin defaults it to true.
    startLogin(
        isForce = true,
        needClear = needClear
    )
}

// Also called with the activity as first argument.
@JvmName("forceToStartLoginActivityOf") fun forceToStartLoginActivity(activity: Activity, needClear: Boolean = false) = activity.forceToStartLoginActivity(needClear)

/**
 * The extension compiles to the same JVM signature, so a separate JVM name prevents the clash.
 */
@JvmName("checkIDIdentifyOf") fun checkIDIdentify(context: Context): Boolean = context.checkIDIdentify()

/**
 * Uses every default: not forced, no model, no launcher, empty target page.
 */
@JvmName("checkLoginOf") fun checkLogin(context: Context): Boolean = context.checkLogin()
