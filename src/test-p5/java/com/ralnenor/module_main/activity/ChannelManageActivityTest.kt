package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.Looper
import android.widget.GridView
import com.ralnenor.module_main.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** J07: the channel manager shows my channels and the recommended ones the server keeps. */
@RunWith(RobolectricTestRunner::class)
class ChannelManageActivityTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start("127.0.0.1", 28740)
        System.setProperty("ralnenor.server.port", "28740")
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("ralnenor.server.port")
    }

    @Test
    fun channelsOfBothGroupsAreListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelManageActivity::class.java).putExtra("selectId", "-2")
        val activity = Robolectric.buildActivity(ChannelManageActivity::class.java, intent).setup().get()
        val mine = activity.findViewById<GridView>(R.id.gridMyChannel)
        val recommended = activity.findViewById<GridView>(R.id.gridRecChannel)
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline && (mine.adapter.count == 0 || recommended.adapter.count == 0)) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(mine.adapter.count > 0)
        assertTrue(recommended.adapter.count > 0)
    }
}
