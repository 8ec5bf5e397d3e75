/*
 * A JavaScript bridge through which a page's topic tap opens that topic's conversation page.
 */
package com.ralnenor.module_main.js

import android.app.Activity
import android.webkit.JavascriptInterface
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity

/** The "android" bridge of article pages: a tapped topic (clickTopic(id) in the page) opens its topic page. */
class AndroidInterface(private val activity: Activity) {
    /**
     * The activity is started from the UI thread, because the bridge call arrives on a WebView
     * thread.
     */
    @JavascriptInterface
    fun clickTopic(id: String) = activity.runOnUiThread { activity.startTopicConversationDetailActivity(id) }
}
