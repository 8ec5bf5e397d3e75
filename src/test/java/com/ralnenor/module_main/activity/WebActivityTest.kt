/*
 * Checks WebActivity under Robolectric in two ways. Reached from the consent dialog's link on
 * SplashActivity, it shows the agreement title and loads its url extra. Opened directly, it
 * registers the JavaScript interface named android only for the app's own page and drops it once
 * that page navigates to an outside URL.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An in-app web page, here the user agreement opened from the consent dialog's link. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest : ServerTest() {

    @Test
    fun agreementLinkOpensTheWebPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // The link is found by its text, and the ClickableSpan under its first character is
        // clicked, as a tap on the link would.
        val at = text.indexOf("《用户协议》")
        text.getSpans(at, at + 1, ClickableSpan::class.java).first().onClick(content)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertTrue(web.shows("用户协议"))
        // lastLoadedUrl shows the WebView loaded exactly the url extra.
        assertEquals(intent.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** The native bridge (token, login, payment) is given to the app's own pages only; an outside page still loads. */
    @Test
    fun onlyOwnPagesGetTheBridge() {
        // Builds a fresh WebActivity for each URL and returns its WebView.
        fun open(url: String) = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", url))
            .setup().get().findViewById<WebView>(R.id.webView)
        assertNull(shadowOf(open("http://example.org/page")).getJavascriptInterface("android"))
        val web = open(PRIVACY_POLICY_URL)
        assertNotNull(shadowOf(web).getJavascriptInterface("android"))
        // false means the WebView loads the outside page itself rather than handing it to the app.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://example.org/page"))
        assertNull(shadowOf(web).getJavascriptInterface("android"))
    }
}
