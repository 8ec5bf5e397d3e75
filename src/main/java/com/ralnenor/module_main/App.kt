/*
 * At start-up the routes are registered and the base application sets up. Then the saved token and
 * the version name are copied into the network interceptors, so requests made afterwards carry
 * them.
 */
package com.ralnenor.module_main

import android.app.Activity
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.versionName
import com.ralnenor.lib_network.interceptor.AtCommonParamInterceptor
import com.ralnenor.lib_network.interceptor.CommonParamInterceptor
import com.ralnenor.module_community.CommunityRoutes
import com.ralnenor.module_main.activity.SplashActivity
import com.ralnenor.module_main.manager.getUserToken

/**
 * The app's Application: the base does the common set-up; this gives the requests the saved
 * user token and the app version before the first request.
 */
class App : BaseApplication() {

    override fun onCreate() {
        // The community screens' ARouter routes, which must be known before ARouter.init
        CommunityRoutes.register()
        super.onCreate()
        // The token is read once, and both interceptors get the same value.
        val token = getUserToken()
        CommonParamInterceptor.setToken(token)
        AtCommonParamInterceptor.setToken(token)
        // Only CommonParamInterceptor gets the version name.
        CommonParamInterceptor.ddVersionName = versionName(this)
    }

    /**
     * After a crash the app restarts from SplashActivity.
     */
    override fun getCrashRestartClass(): Class<out Activity> = SplashActivity::class.java
}
