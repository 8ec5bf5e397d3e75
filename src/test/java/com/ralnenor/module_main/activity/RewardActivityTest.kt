/*
 * Opens the tip screen for news id 1 and drives its amount field and pay button, reading each
 * outcome from the latest toast. The helper clears old toasts and waits out the button's tap
 * interval before each tap, so two tips in one test each produce their own toast. Amounts below 1
 * or above 499 are refused with a message, and a valid amount ends at a toast without starting
 * another activity.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A tip is checked for its amount and is never paid: payment stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class RewardActivityTest : ServerTest() {

    private fun open(): RewardActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardActivity::class.java)
            .putExtra("n_id", "1")
        return Robolectric.buildActivity(RewardActivity::class.java, intent).setup().get()
    }

    private fun tip(activity: RewardActivity, amount: String) {
        activity.findViewById<EditText>(R.id.etMoneyInput).setText(amount)
        // Reset before tapping, so the wait below sees only the toast this tap raises and not the
        // one left from the previous tip.
        ShadowToast.reset()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the button takes one tap each half second
        activity.findViewById<TextView>(R.id.tvReward).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun tipIsNotPaid() {
        val activity = open()
        tip(activity, "5")
        // The payment stand-in has no app to pay with, so no success screen opens.
        assertEquals("抱歉，您尚未安装微信", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun amountLimits() {
        val activity = open()
        // 0.5 falls below the minimum of 1 and 500 above the maximum of 499, so each tap yields
        // its own limit message.
        tip(activity, "0.5")
        assertEquals("单笔金额不可低于1元", ShadowToast.getTextOfLatestToast())
        tip(activity, "500")
        assertEquals("单笔金额不可超过499元", ShadowToast.getTextOfLatestToast())
    }
}
