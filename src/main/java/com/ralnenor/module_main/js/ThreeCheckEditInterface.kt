/*
 * Forwards calls from the editor page's JavaScript to the activity passed in, which receives every
 * report this bridge gets.
 */
package com.ralnenor.module_main.js

import android.webkit.JavascriptInterface
import com.ralnenor.module_main.activity.ThreeCheckPublishActivity

/** The editor page's "android" bridge for [ThreeCheckPublishActivity]: what the page reports goes to the screen. */
class ThreeCheckEditInterface(private val activity: ThreeCheckPublishActivity) {
    @JavascriptInterface
    fun onSaveContent() = activity.onSaveContent()

    @JavascriptInterface
    fun countTextSize(length: Int) = activity.countTextSize(length)

    /**
     * JavaScript interface calls arrive off the main thread; only this one is posted to the UI
     * thread, while the other two reach the activity directly.
     */
    @JavascriptInterface
    fun onGetTopicSize(ids: String, isNext: Boolean, isAutoDraft: Boolean) =
        activity.runOnUiThread { activity.onGetTopicSize(ids, isNext, isAutoDraft) }
}
