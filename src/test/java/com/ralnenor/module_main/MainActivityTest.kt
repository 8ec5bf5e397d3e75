package com.ralnenor.module_main

import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.ralnenor.module_main.activity.LoginActivity
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.module_main.manager.invalidateLogin
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/** J05: the five-tab shell and a lapsed login; J03: the version check once the tabs are idle; J04: a push opened in the tabs. */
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
    fun aLapsedLoginBringsUpTheLoginPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.invalidateLogin()
        waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
