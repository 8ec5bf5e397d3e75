/*
 * Keeps the last HTML a page passed in; source stays null until the page calls getSource, and each
 * call replaces it.
 */
package com.ralnenor.module_main.js

import android.webkit.JavascriptInterface

/**
 * Reached by pages as "java_obj": the page hands its HTML to getSource when it has loaded.
 */
class InJavaScriptLocalObj {
    var source: String? = null
        private set

    @JavascriptInterface
    fun getSource(html: String?) {
        source = html
    }
}
