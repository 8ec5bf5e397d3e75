/*
 * Runs a third-party login through ShareSDK and passes the user id, name and icon to a callback,
 * or removes an existing login. userBind checks for the WeChat client first, drops any still-valid
 * authorization, installs a listener and then calls showUser. The listener is set before showUser
 * so the login result reaches it. Only onComplete calls result; errors and cancellations are just
 * logged, so the caller gets no callback in those cases.
 */
package com.ralnenor.module_main.utils

import android.app.Activity

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.hasPackage
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.toastShort

import java.util.HashMap

/**
 * 用户获取基本信息
 */
fun userBind(activity: Activity, platform: String, result: (uid: String, name: String, head: String) -> Unit) {
    if (platform == Wechat.NAME) {
        // 判断是否安装了指定包名的客户端
        if (!BaseApplication.mAppContext.hasPackage("com.tencent.mm")) {
            toastShort("尚未安装客户端")
            return
        }
    }
    val plat = ShareSDK.getPlatform(platform)

    // Clearing a valid authorization makes showUser authorize again instead of reusing the stored
    // account.
    if (plat.isAuthValid) {
        plat.removeAccount(true)
    }

    plat.platformActionListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, p1: Int, p2: HashMap<String, Any>?) {
            // A null platform ends the callback without calling result.
            if ( platform == null ) return
            logError(
                "onComplete " +
                        "platform:${platform.name}, userId:${platform.db.userId}, " +
                        "username:${platform.db.userName}, userIcon:${platform.db.userIcon}"
            )

            // These values are read from the platform's stored db after authorization, not from
            // the p2 map.
            val userId = platform.db.userId
            val username = platform.db.userName
            val userIcon = platform.db.userIcon

            result(userId, username, userIcon)
        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
            if (p0 == null) return
            logError(
                ("onError " +
                        "p1:${p1}, p2:${p2}, platform:" + p0.name + ", userId:" + p0.db.userId
                        + ", username:" + p0.db.userName + ", userIcon:" + p0.db.userIcon)
            )
        }

        override fun onCancel(p0: Platform?, p1: Int) {
            if (p0 == null) return
            logError(
                "onError " +
                        "p1:${p1}, platform:" + p0.name + ", userId:" + p0.db.userId +
                        ", username:" + p0.db.userName + ", userIcon:" + p0.db.userIcon
            )
        }
    }

    plat.SSOSetting(false)
    ShareSDK.setActivity(activity)

    plat.showUser(null) // 执行登录
}

fun userUnbind(activity: Activity, platform: String) {
    val plat = ShareSDK.getPlatform(platform)
    plat.SSOSetting(false)
    ShareSDK.setActivity(activity)
    plat.removeAccount(true)
}
