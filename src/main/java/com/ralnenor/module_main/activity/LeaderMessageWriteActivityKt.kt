package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.LeaderMessageInfo
import java.io.Serializable

private const val REQUESTCODE_LABEL = 0x004
/**
 * @param isFromService 是否是从客服进入
 */
fun Context.writeLeaderMessage(
    isFromService: Boolean = false,
    params: LeaderMessageInfo? = null,
    activityResult: ActivityResultLauncher<Intent>
) {
    // Stops when the user is not logged in; activityResult is passed to checkLogin.
    if (!checkLogin(activityResult = activityResult)) return
    // Identity verification is checked only after the login check, and a failure also stops the
    // launch.
    if (!checkIDIdentify()) return
    val intent = Intent(this, LeaderMessageWriteActivity::class.java)
    intent.putExtra("isFromService", isFromService)
    // The cast picks the Serializable overload of putExtra, so a null params is stored as a null
    // extra.
    intent.putExtra("params", params as Serializable?)
    startActivity(intent)
}
