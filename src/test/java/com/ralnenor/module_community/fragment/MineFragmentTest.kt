package com.ralnenor.module_community.fragment

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralnenor.module_main.R
import android.widget.TextView
import com.ralnenor.module_community.activity.CommunityActivity
import com.ralnenor.module_main.activity.FansFollowListActivity
import com.ralnenor.module_main.activity.MessageCommentListActivity
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J05's Mine hub: tab 3 shows the logged-in user's name from the dashboard and the service entries; its counts open their lists. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : ServerTest() {

    @Before
    fun startServer() {
        JobTest.loginAs(server, "1001")
    }

    @Test
    fun mineHubShowsTheUserAndTheServiceEntries() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the first resume loads after a short delay
        assertTrue(waitFor { host.shows("张晓") })
        val texts = host.window.decorView.texts()
        assertTrue(texts.toString(), listOf("消息通知", "历史推送", "任务中心").all { it in texts })
    }

    @Test
    fun tappingTheFansCountOpensTheFansList() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        assertTrue(waitFor { host.shows("张晓") })
        var v: View = host.findViewById(R.id.tvFansNum)
        while (!v.isClickable) v = v.parent as View  // the tap goes to the row that takes it
        v.performClick()
        assertEquals(FansFollowListActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    private fun mine(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        return host
    }

    /** The row (or cell) that takes a tap on the label with that text. */
    private fun View.tapText(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = find(this)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    @Test
    fun messageCentreOpensFromMineAndARowOpensItsList() {
        val host = mine()
        assertTrue(waitFor { host.shows("张晓") })
        host.window.decorView.tapText("消息通知")
        val centre = Robolectric.buildActivity(CommunityActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(waitFor { centre.shows("2025-05-20 10:00:00") }) // the latest comment message, on its row
        centre.window.decorView.tapText("评论")
        assertEquals(MessageCommentListActivity::class.java.name, shadowOf(centre).nextStartedActivity?.component?.className)
    }

    @Test
    fun aCertifiedUserPassesTheCertificationGate() {
        JobTest.loginAs(server, "1006")
        val host = mine()
        assertTrue(waitFor { host.shows("生活领域创作者") })
        assertEquals(2, GlobalData.certStatus)
    }
}
