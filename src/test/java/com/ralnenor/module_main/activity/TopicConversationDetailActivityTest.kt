/*
 * Logs in seeded user 1004, opens a hot-topic page through startTopicConversationDetailActivity on
 * a host activity, and waits for the topic's title and one of its news. Tapping follow must both
 * store a topicFollow record for that user and topic and relabel the button.
 */
package com.ralnenor.module_main.activity

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A hot-topic page shows the topic and its news, and following it is kept by the server. */
@RunWith(RobolectricTestRunner::class)
class TopicConversationDetailActivityTest : ServerTest() {

    @Test
    fun showsTheTopicAndFollowsIt() {
        JobTest.loginAs(server, "1004")
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        opener.startTopicConversationDetailActivity("7001")
        val activity = Robolectric.buildActivity(TopicConversationDetailActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        assertTrue(waitFor { activity.shows("你家门口有哪些好去处") && activity.shows("城东新建社区公园今日开放") })

        val follow = activity.findViewById<TextView>(R.id.tvAttention)
        follow.performClick()
        // Both conditions sit in one wait because the stored record and the new label may arrive
        // at different moments.
        assertTrue(waitFor { server.db.has("topicFollow", "1004", "7001") && follow.text == "已关注" })
    }
}
