/*
 * Runs the launcher screen as a first start does: the consent dialog is agreed, after which the
 * screen starts the tab screen and stores that the first start is over. Later tests build on that
 * agreement to check the launch ad fetched by the tabs, an external link and a push payload, each
 * read from the next intent the launcher starts. nextStartedActivity hands out each queued start
 * once, so successive reads follow the order the screen started them in.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ralnenor.lib_base.utils.getPreferencesBoolean
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.AD_TYPE_SPLASH
import com.ralnenor.module_main.manager.getAdShow
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Launch and consent, splash ad, deep links: the launcher as a phone starts it. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : ServerTest() {

    private fun nextStarted(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The first start as a user makes it: the consent dialog, agreed; gives what the launcher started. */
    private fun agree(): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.tv_agree).performClick()
        // Idling the main looper runs the work posted by the agree tap, so the started intent is
        // there to read.
        shadowOf(Looper.getMainLooper()).idle()
        return nextStarted(splash)
    }

    @Test
    fun firstRunAsksConsentAndAgreeOpensTheTabs() {
        assertEquals(MainActivity::class.java.name, agree()?.component?.className)
        // The flag defaults to true when unset, so reading false proves the agree tap wrote it.
        assertFalse(getPreferencesBoolean("first_start", true))
    }

    @Test
    fun theLaunchAdFetchedByTheTabsShowsOnTheNextStartOpensItsPageAndSkipOpensTheTabs() {
        agree()
        JobTest.launch(MainActivity::class.java) // the tabs fetch the ads once their window has focus
        assertTrue(waitFor { getAdShow(AD_TYPE_SPLASH) != null })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.findViewById(R.id.ivAd))
        // Null here means the ad holds the screen instead of moving straight on to the tabs.
        assertEquals(null, nextStarted(splash))
        splash.findViewById<android.view.View>(R.id.ivAd).performClick()
        val page = nextStarted(splash)
        assertEquals(WebActivity::class.java.name, page?.component?.className)
        // The URL handed to the web page must be the jumpLink of the seeded ad whose position is
        // launch.
        assertEquals(server.db.find("ads", "position", "launch")["jumpLink"].asString, page?.getStringExtra("url"))
        splash.findViewById<android.view.View>(R.id.ivSkip).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    @Test
    fun deepLinkWithoutTheTabsOpensThemFirstWithTheLink() {
        agree()
        val link = Uri.parse("ralnenor://open?type=13&url=http://127.0.0.1/page.html")
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)
        ).setup().get()
        // The launcher does not open the link itself: the tabs are started with isThirdOpen set
        // and the link as the intent data.
        val started = nextStarted(splash)!!
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("isThirdOpen", false))
        assertEquals(link, started.data)
    }

    @Test
    fun pushPayloadGoesStraightToTheTabsWithIt() {
        agree()
        // The payload string must arrive on the tab screen's intent unchanged, character for
        // character.
        val push = Intent().putExtra("payload", """{"type":"2","id":"5004"}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup().get()
        val started = nextStarted(splash)!!
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("""{"type":"2","id":"5004"}""", started.getStringExtra("payload"))
    }
}
