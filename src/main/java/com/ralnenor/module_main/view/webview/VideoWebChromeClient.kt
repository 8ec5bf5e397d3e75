/*
 * Shows web-page video fullscreen by moving the view the page supplies into the fullVideo
 * container. The container is made visible and brought to the front on show, and hidden again on
 * hide.
 */
package com.ralnenor.module_main.view.webview

import android.view.View
import android.widget.FrameLayout

/**
 * @desc WebChromeClient
 */
class VideoWebChromeClient(val fullVideo: FrameLayout) : com.just.agentweb.WebChromeClient() {

    /**
     * Set on show but never cleared on hide, so after the first show the null check in
     * onHideCustomView no longer stops anything.
     */
    var customView: View? = null

    override fun onHideCustomView() {
        if (customView == null) {
            return
        }
        fullVideo.removeView(customView)
        fullVideo.visibility = View.GONE
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        customView = view
        fullVideo.visibility = View.VISIBLE
        fullVideo.addView(customView)
        fullVideo.bringToFront()
    }

}
