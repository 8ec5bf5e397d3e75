/*
 * Logs in seeded user 1001 before each test, then opens the points screen and polls its balance
 * and reminder switch against the test server. A helper opens a fresh screen and waits until the
 * shown balance passes a floor, so tests can compare balances across visits. The reminder test
 * relies on the day's sign-in having happened in an earlier visit.
 */
package com.ralnenor.module_main.activity

import android.view.View
import android.widget.TextView
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Opening the points page signs the user in for the day, once; the balance shows it. */
@RunWith(RobolectricTestRunner::class)
class PointTaskActivityTest : ServerTest() {

    @Before
    fun start() {
        JobTest.loginAs(server, "1001")
    }

    /**
     * Returns the balance once it exceeds above; a blank or non-numeric text counts as 0 while
     * waiting, so above = 0 waits for any positive balance.
     */
    private fun points(above: Int): Int {
        val activity = Robolectric.buildActivity(PointTaskActivity::class.java).setup().get()
        val num = activity.findViewById<TextView>(R.id.tvPointNum)
        waitFor { (num.text.toString().toIntOrNull() ?: 0) > above }
        return num.text.toString().toInt()
    }

    @Test
    fun signInOncePerDay() {
        // The seeded user had 120 points; the day's sign-in adds to them, a second visit does not.
        val first = points(120)
        // points(0) returns as soon as the balance is positive, so equality with first holds only
        // if this visit added nothing.
        assertEquals(first, points(0))
    }

    @Test
    fun signInReminderTurnsOnAndOff() {
        points(0)  // signed in for the day first, so this visit's page loads once (a sign-in reloads it, which would reset the switch)
        val activity = Robolectric.buildActivity(PointTaskActivity::class.java).setup().get()
        val remind = activity.findViewById<View>(R.id.switchRemind)
        waitFor { activity.findViewById<TextView>(R.id.tvSignDays).text.startsWith("已连续") } // the page's first answers
        remind.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "开启签到提醒" })
        remind.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "关闭签到提醒" })
    }
}
