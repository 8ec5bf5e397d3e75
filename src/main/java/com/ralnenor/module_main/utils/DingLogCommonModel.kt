/*
 * Collects shared log fields (user, app version, environment, device, network, location, session
 * and trace ids) as default values, computed each time an instance is built.
 */
package com.ralnenor.module_main.utils

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralnenor.lib_base.constant.Constant
import com.ralnenor.lib_network.isDev
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin

/**
 * Defaults are evaluated per construction, so login state, network and location reflect that
 * moment; net checks wifi before 4G and 5G, else "-".
 */
data class DingLogCommonModel(
    var u_id: String = if (isLogin()) getUserInfo().u_id.toString() else "0",
    var s_type: String = "app",
    var v: String = AppUtils.getAppVersionName(),
    var env: String = if (isDev()) "dev" else "prod",
    var os: String = "Android",
    var os_v: String = DeviceUtils.getSDKVersionName(),
    var deviceName: String = Build.BRAND + " " + DeviceUtils.getModel(),
    var net: String = if (NetworkUtils.isWifiConnected()) "wifi" else if (NetworkUtils.is4G()) "4g" else if (NetworkUtils.is5G()) "5g" else "-",
    var lat: String = Constant.MOB_LOCATION?.let {
        /**
         * lat takes MOB_LOCATION's first element, or "0" when MOB_LOCATION is null.
         */
        it[0].toString()
    } ?: "0",
    var lot: String = Constant.MOB_LOCATION?.let {
        // lot takes the second element, so MOB_LOCATION needs at least two entries.
        it[1].toString()
    } ?: "0",
    var sessionId: String = Constant.random32,
    var traceId: String = System.currentTimeMillis().toString() + getRandomNumStr(4)
)
