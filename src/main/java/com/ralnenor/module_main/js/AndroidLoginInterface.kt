/*
 * A JavaScript bridge for web pages: it returns the token directly, and hands login and payment
 * requests to the WebActivity on the UI thread.
 */
package com.ralnenor.module_main.js

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.ralnenor.module_main.activity.WebActivity
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserToken

/**
 * Reached by the web pages as "android": a page reads the user's token, asks for login when it
 * needs one, or asks the app to pay an order (an activity's sign-up).
 */
class AndroidLoginInterface(private val activity: WebActivity, private val webView: WebView) {

    /**
     * Returned synchronously to the calling script, so the page gets the token at the moment of
     * the call.
     */
    @JavascriptInterface
    fun getToken(): String = getUserToken()

    @JavascriptInterface
    fun login() {
        // Moved to the UI thread because the check may show login screens, and bridge calls arrive
        // on a WebView thread.
        activity.runOnUiThread { activity.checkLogin() }
    }

    @JavascriptInterface
    fun payByWx(orderNo: String, payWay: String) {
        // The order number and pay method are passed through unchanged to the activity's payment
        // flow.
        activity.runOnUiThread { activity.payByWx(orderNo, payWay) }
    }
}
