/*
 * Opens the video screens the way a user reaches them and checks what each one shows once the test
 * server has answered. The screens covered are the video tab, a video's detail page, a media
 * preview, a collection page, and an upcoming live's room. Each test builds its activity with
 * Robolectric and taps views through their ids. It then polls with waitFor, because the data
 * arrives from background requests. Where the answer fills a list, each polling round measures and
 * lays out the window at a fixed 320×470 px, so the list creates rows for the items that arrived
 * since the last round.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.fragment.LiveVideoFragment
import com.ralnenor.module_main.fragment.TabVideoFragment
import com.ralnenor.module_main.fragment.VideoTabSelectFragment
import org.robolectric.RuntimeEnvironment
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The video tab, a video's page, a video collection's page, the live list and the room of an upcoming live, a media preview: the screens as they open. */
@RunWith(RobolectricTestRunner::class)
class VideoScreensTest : ServerTest() {

    /**
     * A MeasureSpec in EXACTLY mode, so the window takes exactly px pixels on that side. For
     * example, exactly(320) together with exactly(470) gives a 320×470 window, however large its
     * content would like to be.
     */
    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    @Test
    fun videoTabShowsTheChosenVideosAndItsLiveSubTabTheLives() {
        // Setting up MainActivity attaches its fragments. The click on the video tab then puts
        // TabVideoFragment into the activity's fragment manager.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottom_tab_video).performClick()
        // The video tab keeps its sub-pages as children in its own childFragmentManager, not in
        // the activity's manager. Both the chosen-videos page and the live page are found there.
        val tab = main.supportFragmentManager.fragments.first { it is TabVideoFragment }
        val videos = tab.childFragmentManager.fragments.first { it is VideoTabSelectFragment }
        val lives = tab.childFragmentManager.fragments.first { it is LiveVideoFragment }
        // The chosen-videos page has loaded once any text in its view starts with the seeded
        // video's title.
        assertTrue(waitFor { videos.requireView().texts().any { it.startsWith("航拍｜灵江两岸夜景") } })
        // Tab 1 is the live sub-tab. The !! fails the test at once if the TabLayout holds fewer
        // than two tabs.
        tab.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(waitFor {
            // The live page's list only gets rows once it has a size. Because of that, every
            // polling round lays the window out again before the live's title is looked for.
            main.window.decorView.run { measure(exactly(320), exactly(470)); layout(0, 0, 320, 470) }
            lives.requireView().texts().contains("古城音乐节预告")
        })
    }

    @Test
    fun aVideosCommentButtonOpensItsCommentSheet() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottom_tab_video).performClick()
        val tab = main.supportFragmentManager.fragments.first { it is TabVideoFragment }
        val videos = tab.childFragmentManager.fragments.first { it is VideoTabSelectFragment }
        // The comment-count view belongs to a video row, so it exists only after the feed's answer
        // has been bound into rows.
        assertTrue(waitFor { videos.requireView().findViewById<View?>(R.id.tvCommentNumber) != null })
        videos.requireView().findViewById<View>(R.id.tvCommentNumber).performClick()
        // The sheet counts as open only when the newest dialog is a CommentBottomDialog and is
        // showing. Any other dialog, or none at all, keeps the wait going.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? CommentBottomDialog)?.isShowing == true })
    }

    @Test
    fun aVideoOpensItsDetailPageWhereALikeCounts() {
        // Logs in through the login screen first. Liking needs a logged-in reader (see
        // NewsViewModelsTest).
        JobTest.loginAs(server, "1001")
        val app = RuntimeEnvironment.getApplication()
        // Type 2 is the one the video tab's items carry. The call returns true once it has handed
        // an intent to the application, which Robolectric records rather than starting.
        assertTrue(app.startDetailActivity(2, "5004"))
        // The recorded intent is taken off the application's list and used to build the detail
        // activity, so the page sees the same extras the call put in.
        val page = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(waitFor {
            page.window.decorView.run { measure(exactly(320), exactly(470)); layout(0, 0, 320, 470) }
            page.shows("航拍｜灵江两岸夜景")
        })
        // The like box is tapped once. The like number then shows the count the server holds after
        // this like, 45.
        page.findViewById<View>(R.id.cbLike).performClick()
        assertTrue(waitFor { page.findViewById<TextView>(R.id.tvLikeNum).text.toString() == "45" })
    }

    @Test
    fun anImagePreviewShowsItsTitle() {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A plain Activity is enough to start from: previewMediaActivity only needs a context to
        // build and start its intent.
        from.previewMediaActivity("photo.png")
        val started = shadowOf(from).nextStartedActivity
        // resolveActivity returns null for an intent that no manifest entry answers. A non-null
        // result therefore shows that MediaPreviewActivity is declared for this intent.
        assertNotNull(from.packageManager.resolveActivity(started, 0))
        val page = Robolectric.buildActivity(MediaPreviewActivity::class.java, started).setup().get()
        assertEquals("查看资源", page.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun collectionPageShowsItsTitleAndVideoCount() {
        // The collection page reads the collection's id from the "id" extra. "pack1" is a
        // collection the server seeds, the same one VideoViewModelsTest opens.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCollectionDetialActivity::class.java)
            .putExtra("id", "pack1")
        val page = Robolectric.buildActivity(VideoCollectionDetialActivity::class.java, intent).setup().get()
        val count = page.findViewById<TextView>(R.id.tvCount)
        // The wait's own result is not asserted here. The assertEquals two lines down checks the
        // same text once the wait has ended.
        waitFor { count.text.toString() == "2个视频" }
        assertEquals("临海风光", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("2个视频", count.text.toString())
    }

    @Test
    fun upcomingLiveIsReservedInItsRoomAndListedInMyReservations() {
        JobTest.loginAs(server, "1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveVideoDetailActivity::class.java)
            .putExtra(LiveVideoDetailActivity.INTENT_KET_VIDEO_ID, "8002")
        // The room reads the live's id from INTENT_KET_VIDEO_ID. 8002 is the seeded live that has
        // not started yet, which is the only kind that can be reserved.
        val room = Robolectric.buildActivity(LiveVideoDetailActivity::class.java, intent).setup().get()
        val notice = room.findViewById<TextView>(R.id.tvMakeNotice)
        // The notice button shows its reserve text only once the room has loaded the live and
        // found it upcoming and not yet reserved.
        assertTrue(waitFor { notice.text.toString() == "预约" })
        // The tap sends the reservation. The same button's text switches to the reserved text once
        // the server has accepted it.
        notice.performClick()
        assertTrue(waitFor { notice.text.toString() == "已预约" })
        // TYPE_MY_SUBS asks SubscribeActivity for the logged-in user's own reservations. The live
        // reserved above should therefore be listed there.
        val mine = Intent(RuntimeEnvironment.getApplication(), SubscribeActivity::class.java).putExtra("type", TYPE_MY_SUBS)
        val list = Robolectric.buildActivity(SubscribeActivity::class.java, mine).setup().get()
        assertTrue(waitFor {
            list.window.decorView.run { measure(exactly(320), exactly(470)); layout(0, 0, 320, 470) }
            list.shows("古城音乐节预告")
        })
    }
}
