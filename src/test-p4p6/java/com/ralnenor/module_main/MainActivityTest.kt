package com.ralnenor.module_main

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** J05: the five-tab shell. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val port = 18400

    private var server: StubServer? = null

    @Before
    fun startServer() {
        server = StubServer.start("127.0.0.1", port)
        System.setProperty("ralnenor.server.port", port.toString())
        putPreferencesBoolean("first_start", false)
    }

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty("ralnenor.server.port")
    }

    @Test
    fun fiveTabsAndATapSwitchesThePage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(5, pager.adapter!!.count)
        main.findViewById<android.view.View>(R.id.bottom_tab_video).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }
}
