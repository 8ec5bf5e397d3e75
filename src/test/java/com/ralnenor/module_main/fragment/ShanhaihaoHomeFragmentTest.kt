/*
 * Checks the creator accounts page on its own, outside the main screen. A bare FragmentActivity
 * hosts ShanhaihaoHomeFragment in its content view. The test waits for the account list to load
 * and taps the follow button on the first account's row. It then checks that the server recorded
 * the follow and that the button's text changed to the followed state.
 */
package com.ralnenor.module_main.fragment

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The creator-accounts tab lists the creator accounts, and following one is kept by the server. */
@RunWith(RobolectricTestRunner::class)
class ShanhaihaoHomeFragmentTest : ServerTest() {

    @Test
    fun listsCreatorAccountsAndFollowsOne() {
        // Seeded user 1004 does not yet follow the first listed account, so its button starts out
        // in the follow state.
        JobTest.loginAs(server, "1004")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view before returning, so findViewById
        // on the next line can already find the list.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ShanhaihaoHomeFragment.getInstance()).commitNow()
        val accounts = activity.findViewById<RecyclerView>(R.id.rvAccount)
        // The seed has two creator accounts. Waiting for both the text and the item count makes
        // sure the rows are bound, not just that the header has shown.
        assertTrue(waitFor { activity.shows("临海新闻中心官方账号") && accounts.adapter?.itemCount == 2 })
        // findViewHolderForAdapterPosition only finds rows that have been laid out. The !! fails
        // the test if row 0 has not been laid out.
        val follow = accounts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvAttention)
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        // The server's follow table gets the pair of reader 1004 and account 1003, the account in
        // the first row.
        assertTrue(waitFor { server.db.has("follow", "1004", "1003") })
        assertTrue(waitFor { accounts.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvAttention)?.text == "已关注" })
    }
}
