/*
 * Starts the topic screen the way callers do, through startTopicActivity on a plain host activity,
 * then builds it from the intent that call queued. A seeded topic shows its header text, its
 * description and a news title from its sections; an id with no topic ends in a dialog saying it
 * is offline.
 */
package com.ralnenor.module_main.activity

import androidx.fragment.app.FragmentActivity
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A special topic opens on its header and the news of its sections; one that is not there says it is offline. */
@RunWith(RobolectricTestRunner::class)
class TopicActivityTest : ServerTest() {

    @Test
    fun showsTheTopicWithItsSectionNews() {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        opener.startTopicActivity("6001")
        val activity = Robolectric.buildActivity(TopicActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        assertTrue(waitFor { activity.shows("城市更新进行时") && activity.shows("关注城市更新与社区改造") })
        assertTrue(waitFor { activity.shows("城东新建社区公园今日开放") })
    }

    @Test
    fun aTopicThatIsNotThereIsShownOffline() {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        opener.startTopicActivity("9999")
        Robolectric.buildActivity(TopicActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // Every null step in the chain yields false rather than failing, so the wait keeps polling
        // until the dialog exists and its decor view holds the text.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.any { it.contains("此专题已下线") } == true })
    }
}
