package com.ralnenor.module_main.activity

import android.os.Looper
import android.widget.TextView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.userToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ralnenor.testing.JobTest
import server.StubServer

/** J40: opening the points page signs the user in for the day, once; the balance shows it. */
@RunWith(RobolectricTestRunner::class)
class PointTaskActivityTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = JobTest.startServer()
        JobTest.loginAs(server, "1001")
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun points(): Int {
        val activity = Robolectric.buildActivity(PointTaskActivity::class.java).setup().get()
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        return activity.findViewById<TextView>(R.id.tvPointNum).text.toString().toInt()
    }

    @Test
    fun signInOncePerDay() {
        val first = points()
        // The seeded user had 120 points; the day's sign-in adds to them, a second visit does not.
        assert(first > 120)
        assertEquals(first, points())
    }
}
