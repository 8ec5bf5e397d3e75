/*
 * Exercises MainActivity under Robolectric against the test server, whose in-memory db a test may
 * edit before launch to steer the app. The tests cover the five-page pager and its tab buttons,
 * the update dialog and the popup ad shown when no newer version exists. They also cover the gray
 * theme, the unread badge, logout and cache clearing from settings, and pushes and H5 links opened
 * as native screens. Background answers are awaited with waitFor or by idling the main looper.
 * Started screens are read from the activity's shadow or launched with startedForResult.
 */
package com.ralnenor.module_main

import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.ralnenor.module_main.activity.NewsDetailActivity
import com.ralnenor.module_main.activity.SplashActivity
import com.ralnenor.module_main.activity.WebActivity
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.dialog.AdMainDialog
import com.ralnenor.module_main.manager.AD_TYPE_MAIN
import com.ralnenor.module_main.manager.getAdShow
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.google.gson.JsonParser
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The five-tab shell, the unread badge and a lapsed login; the version check and the gray theme once the tabs are
 * idle; the popup ad when no update is offered; a push and an H5 link opened natively.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServerTest() {

    @Test
    fun fiveTabsAndATapSwitchesThePage() {
        // Robolectric's setup drives the activity through create, start and resume, so the pager
        // already has its adapter when it is read.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(5, pager.adapter!!.count)
        // The video tab button maps to page index 1, and the page change may be posted, so the
        // test waits before asserting.
        main.findViewById<android.view.View>(R.id.bottom_tab_video).performClick()
        waitFor { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aNewerVersionIsOfferedInTheUpdateDialog() {
        JobTest.launch(MainActivity::class.java)
        // The dialog's text comes from the version answer, so the test polls the latest dialog's
        // decor view and treats "no dialog yet" as no texts.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog()?.window?.decorView?.texts() ?: emptyList()).any { it.contains("新增积分商城") } })
    }

    @Test
    fun aPushForAVideoOpensItsDetailPage() {
        val push = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("payload", """{"push_type":2,"n_id":"5004"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the push is handled once the pager is laid out
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, started?.component?.className)
        assertEquals("5004", started.getStringExtra("detail_id"))
    }

    @Test
    fun loggingOutInTheSettingsEndsTheLoginAndBringsBackTheMineTab() {
        JobTest.loginAs(server, "1001")
        val main = JobTest.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_tab_me).performClick()
        assertTrue(waitFor { main.shows("张晓") })
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        // The page index is saved while on Mine, so the final check proves that the logout returns
        // to that same page.
        val mineTab = pager.currentItem
        main.findViewById<View>(R.id.ivSetting).performClick()
        val settings = main.startedForResult()
        settings.findViewById<View>(R.id.tvLogout).performClick()
        // Logging out asks for confirmation in a dialog, and only its confirm button ends the
        // login.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertSame(main, settings.startedForResult())  // the lapsed login goes back to the Mine tab
        assertTrue(waitFor { !isLogin() })
        assertEquals(mineTab, pager.currentItem)
    }

    @Test
    fun afterTheCacheIsClearedInTheSettingsTheNextStartLoadsTheHomeChannels() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // SplashActivity shows its agreement dialog on the first start. Agreeing lets it go on and
        // start MainActivity, and the launch below reuses the intent it recorded.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()  // the first start sets the cache up
        shadowOf(Looper.getMainLooper()).idle()
        val main = JobTest.launch(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        assertTrue(waitFor { main.shows("财经") })  // the channels' answer, kept in the cache
        main.findViewById<View>(R.id.bottom_tab_me).performClick()
        main.findViewById<View>(R.id.ivSetting).performClick()
        // The relaunch after clearing must still show the channel name, which holds only if the
        // channels are loaded again instead of read from what was cleared.
        main.startedForResult().findViewById<View>(R.id.tvClearCache).performClick()
        val again = JobTest.launch(MainActivity::class.java)
        assertTrue(waitFor { again.shows("财经") })
    }

    @Test
    fun withNoNewerVersionThePopupAdShowsAndItsTapOpensTheLink() {
        // Setting the version number to 0 leaves nothing newer to offer, so the ad path runs
        // instead of the update dialog.
        server.db.one("app").addProperty("versionNum", "0")
        JobTest.launch(MainActivity::class.java)
        // The first launch only fetches and stores the ad, so a second launch is needed before
        // AdMainDialog shows it.
        waitFor { getAdShow(AD_TYPE_MAIN) != null } // fetched on this start, kept for the next
        val main = JobTest.launch(MainActivity::class.java)
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is AdMainDialog })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivAd).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started?.component?.className)
        // The expected url is read from the same db row the server answers from, so a change to
        // the seed data does not break this assertion.
        assertEquals(server.db.find("ads", "position", "popup")["jumpLink"].asString, started.getStringExtra("url"))
    }

    @Test
    fun aMemorialThemeTurnsTheHomeTabsGray() {
        // Adding a theme record with its home switch on makes the app put a gray filter on the
        // bottom navigation once the tabs are idle.
        server.db.one("app").add("theme", JsonParser.parseString("""{"tc_id":2,"tc_theme_info":{"home":{"is_open":"1"}}}"""))
        val main = JobTest.launch(MainActivity::class.java)
        assertTrue(waitFor { main.findViewById<View>(R.id.bottomNavigation).isGray() })
    }

    private fun View.isGray(): Boolean {
        // The filter is read by reflection from View's private mLayerPaint, which setLayerType
        // fills when a paint is passed. A missing paint or a non-matrix filter counts as not gray.
        val paint = View::class.java.getDeclaredField("mLayerPaint").apply { isAccessible = true }.get(this) as Paint?
        val filter = paint?.colorFilter as? ColorMatrixColorFilter ?: return false
        // An identity matrix has 1 at index 0, while a zero-saturation matrix has about 0.213
        // there, so any value other than 1 marks the view as filtered.
        return ColorMatrix().also { filter.getColorMatrix(it) }.array[0] != 1f // saturation 0
    }

    @Test
    fun aLoggedInUserSeesTheUnreadCountOnTheMineTab() {
        JobTest.loginAs(server, "1001")
        // The expected badge is computed from the db as the unread notices whose userId is 1001 or
        // "*", so it follows the seed data rather than a fixed number.
        val unread = server.db.where("notices") { it["userId"].asString in setOf("1001", "*") && !it["isRead"].asBoolean }.size
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { main.findViewById<View>(R.id.bottom_tab_me).texts().contains(unread.toString()) })
    }

    @Test
    fun anArticleLinkOpensTheNativeDetailPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With an empty title and a detail url on the level-1 H5 base, startWebActivity starts
        // NewsDetailActivity with the id from the url's query instead of a web page.
        main.startWebActivity("", hostHtml5ServerBaseWithLevel1() + "index.html#/detail?id=5001")
        // Peeking leaves the start queued, so nextStartedActivity below still returns it.
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == NewsDetailActivity::class.java.name }
        assertEquals("5001", shadowOf(main).nextStartedActivity?.getStringExtra("detail_id"))
    }
}
