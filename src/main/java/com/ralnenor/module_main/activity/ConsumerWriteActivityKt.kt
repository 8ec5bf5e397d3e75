package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.LeaderMessageInfo
import java.io.Serializable

//维权
fun Context.writeConsumerRight(
    seriesId: String,
    params: LeaderMessageInfo? = null,
    activityResult: ActivityResultLauncher<Intent>? = null
) {
    // Each check returns false when the user is not logged in or not verified, and the page then
    // does not open.
    when {
        !checkLogin(activityResult = activityResult) -> return
        !checkIDIdentify(this) -> return
        else -> {
            var intent = Intent(this, ConsumerWriteActivity::class.java)
            intent.putExtra("seriesId", seriesId)
            // The cast picks the Serializable overload of putExtra, which is needed when params is
            // null.
            intent.putExtra("params", params as Serializable?)
            this.startActivity(intent)
        }
    }
}
