/*
 * A JavaScript bridge that forwards the editor page's save, text-length and topic-size reports to
 * PublishActivityNew.
 */
package com.ralnenor.module_main.js

import android.webkit.JavascriptInterface
import com.ralnenor.module_main.activity.PublishActivityNew

/** The editor page's "android" bridge for [PublishActivityNew]: what the page reports goes to the screen. */
class AndroidEditInterface(private val activity: PublishActivityNew) {
    @JavascriptInterface
    fun onSaveContent() = activity.onSaveContent()

    @JavascriptInterface
    fun countTextSize(length: Int) = activity.countTextSize(length)

    /**
     * Switched to the UI thread before reaching the activity, because bridge methods are called on
     * a WebView thread.
     */
    @JavascriptInterface
    fun onGetTopicSize(ids: String, isNext: Boolean, isAutoDraft: Boolean) =
        activity.runOnUiThread { activity.onGetTopicSize(ids, isNext, isAutoDraft) }
}
