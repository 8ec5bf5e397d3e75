package com.ralnenor.module_main.activity

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** J25 a video collection's page, J26 the live room of an upcoming live: the screens as they open. */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = JobTest.startServer()
        putPreferencesBoolean("first_start", false)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun collectionPageShowsItsTitleAndVideoCount() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCollectionDetialActivity::class.java)
            .putExtra("id", "pack1")
        val page = Robolectric.buildActivity(VideoCollectionDetialActivity::class.java, intent).setup().get()
        val count = page.findViewById<TextView>(R.id.tvCount)
        waitFor { count.text.toString() == "2个视频" }
        assertEquals("临海风光", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("2个视频", count.text.toString())
    }

    @Test
    fun upcomingLiveOffersAReservation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveVideoDetailActivity::class.java)
            .putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_ID, "8002")
        val room = Robolectric.buildActivity(LiveVideoDetailActivity::class.java, intent).setup().get()
        val notice = room.findViewById<TextView>(R.id.tvMakeNotice)
        waitFor { notice.text.toString() == "预约" }
        assertEquals("预约", notice.text.toString())
    }
}
