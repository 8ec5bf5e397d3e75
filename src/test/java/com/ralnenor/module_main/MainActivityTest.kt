package com.ralnenor.module_main

import androidx.viewpager.widget.ViewPager
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/** J05: the five-tab shell; J03: the version check once the tabs are idle. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = JobTest.startServer()
        putPreferencesBoolean("first_start", false)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun fiveTabsAndATapSwitchesThePage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(5, pager.adapter!!.count)
        main.findViewById<android.view.View>(R.id.bottom_tab_video).performClick()
        waitFor { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aNewerVersionIsOfferedInTheUpdateDialog() {
        Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog()?.window?.decorView?.texts() ?: emptyList()).any { it.contains("新增积分商城") } })
    }
}
