package com.ralnenor.module_main.little_report

import android.app.Activity

/**
 * Wraps an HTML fragment in a page for a WebView of the activity: device-width viewport, images
 * no wider than the screen, text wrapped.
 */
fun getHtmlString(activity: Activity, body: String?): String =
    "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>" +
        "<style>img{max-width:100%;height:auto}body{margin:0 12px;word-wrap:break-word}</style></head>" +
        "<body>${body.orEmpty()}</body></html>"
