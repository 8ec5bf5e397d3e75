package com.ralnenor.module_main.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserToken

/**
 * Reached by the web pages as "android": a page reads the user's token, or asks for login when it
 * needs one.
 */
class AndroidLoginInterface(private val activity: Activity, private val webView: WebView) {

    @JavascriptInterface
    fun getToken(): String = getUserToken()

    @JavascriptInterface
    fun login() {
        activity.runOnUiThread { activity.checkLogin() }
    }
}
