/*
 * Drives the Mine tab of MainActivity against the test server with a user already logged in. Each
 * test launches the shell, taps the Mine tab button and waits for the user's name to appear. It
 * then checks the service entries, the fans count, the message centre or the certification state.
 * Screens opened for a result are read through startedForResult, so each step acts on the activity
 * that the previous tap started.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_community.activity.CommunityActivity
import com.ralnenor.module_main.activity.FansFollowListActivity
import com.ralnenor.module_main.activity.MessageCommentListActivity
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.tapText
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Mine hub: tab 3 shows the logged-in user's name from the dashboard and the service entries; its counts open their lists. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : ServerTest() {

    /**
     * Runs before every test, so each one starts logged in as user 1001; a test that needs another
     * account logs in again on top of this.
     */
    @Before
    fun startServer() {
        JobTest.loginAs(server, "1001")
    }

    @Test
    fun mineHubShowsTheUserAndTheServiceEntries() {
        val host = mine()
        // The name arrives only after the dashboard request answers, so the test polls with
        // waitFor before it reads the window's texts.
        assertTrue(waitFor { host.shows("张晓") })
        val texts = host.window.decorView.texts()
        assertTrue(texts.toString(), listOf("消息通知", "历史推送", "任务中心").all { it in texts })
    }

    @Test
    fun tappingTheFansCountOpensTheFansList() {
        val host = mine()
        assertTrue(waitFor { host.shows("张晓") })
        var v: View = host.findViewById(R.id.tvFansNum)
        while (!v.isClickable) v = v.parent as View  // the tap goes to the row that takes it
        v.performClick()
        assertTrue(host.startedForResult() is FansFollowListActivity)
    }

    /** The Mine tab, as the user opens it in the app's tabs. */
    private fun mine(): MainActivity =
        JobTest.launch(MainActivity::class.java).also { it.findViewById<View>(R.id.bottom_tab_me).performClick() }

    @Test
    fun messageCentreOpensFromMineAndARowOpensItsList() {
        val host = mine()
        assertTrue(waitFor { host.shows("张晓") })
        host.window.decorView.tapText("消息通知")
        // The message centre is started for a result from the Mine tab, and its rows come from
        // their own request, so the latest comment's time is awaited rather than read at once.
        val centre = host.startedForResult()
        assertTrue(centre is CommunityActivity)
        assertTrue(waitFor { centre.shows("2025-05-20 10:00:00") }) // the latest comment message, on its row
        centre.window.decorView.tapText("评论")
        assertTrue(centre.startedForResult() is MessageCommentListActivity)
    }

    @Test
    fun aCertifiedUserPassesTheCertificationGate() {
        // This login replaces the one from @Before. The check waits until both the label shows and
        // GlobalData.certStatus reads 2, since either may land after the other.
        JobTest.loginAs(server, "1006")
        val host = mine()
        assertTrue(waitFor { host.shows("生活领域创作者") && GlobalData.certStatus == 2 })
    }
}
