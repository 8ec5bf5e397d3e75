package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.module_main.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** J25 a video collection's page, J26 the live room of an upcoming live: the screens as they open. */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {

    private val port = 18600

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start("127.0.0.1", port)
        System.setProperty("ralnenor.server.port", port.toString())
        putPreferencesBoolean("first_start", false)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("ralnenor.server.port")
    }

    private fun waitForText(view: TextView, text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.text.toString() == text) return
            Thread.sleep(30)
        }
    }

    @Test
    fun collectionPageShowsItsTitleAndVideoCount() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoCollectionDetialActivity::class.java)
            .putExtra("id", "pack1")
        val page = Robolectric.buildActivity(VideoCollectionDetialActivity::class.java, intent).setup().get()
        val count = page.findViewById<TextView>(R.id.tvCount)
        waitForText(count, "2个视频")
        assertEquals("临海风光", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("2个视频", count.text.toString())
    }

    @Test
    fun upcomingLiveOffersAReservation() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LiveVideoDetailActivity::class.java)
            .putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_ID, "8002")
        val room = Robolectric.buildActivity(LiveVideoDetailActivity::class.java, intent).setup().get()
        val notice = room.findViewById<TextView>(R.id.tvMakeNotice)
        waitForText(notice, "预约")
        assertEquals("预约", notice.text.toString())
    }
}
