/*
 * Covers writing posts from a circle's page as a user verified by real name. The editor helper
 * opens circle c1 and taps its post button, so every post it makes belongs to c1. Tests fill text
 * and pick gallery photos, or open the vote and sign-up screens and hand their results back. Each
 * then publishes and checks the row in server.db.posts, or checks the editor's publicSignUpModel.
 * JobTest.photos is called before the editor in the tests that pick photos. The place-search test
 * runs SearchLocationActivity on its own and catches uncaught exceptions on the test thread, to
 * show a failing map service leaves the screen open.
 */
package com.ralnenor.module_community.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.SearchLocationActivity
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.pick
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A post written from a circle's page goes into that circle, with photos picked in the gallery; an image vote takes its pictures and its cropped background from the gallery; the sign-up form hands back its places and fields; one with no text and no media is refused. */
@RunWith(RobolectricTestRunner::class)
class PostPublishTest : ServerTest() {

    @Before
    fun startServer() {
        JobTest.loginAs(server, "1006")  // verified by real name, as posting asks
    }

    /** The editor as the circle page's 发帖 button opens it. */
    private fun editor(): CommunityPostPublicActivity {
        // Waiting for the circle's name shows its detail has loaded before the post button is
        // tapped.
        val circle = JobTest.launch(CommunityDetailActivity::class.java, Intent().putExtra(CommunityDetailActivity.COMMUNITY_ID, "c1"))
        assertTrue(waitFor { circle.shows("临海摄影圈") })
        circle.findViewById<View>(R.id.postTopic).performClick()
        return circle.startedForResult() as CommunityPostPublicActivity
    }

    @Test
    fun aPostIsPublishedIntoTheCircle() {
        val screen = editor()
        val title = screen.findViewById<EditText>(R.id.edit_title)
        // Reads the limit from the title's first input filter, which must be a LengthFilter, so
        // the test follows the field's own maximum.
        val max = (title.filters[0] as android.text.InputFilter.LengthFilter).max
        title.setText("紫".repeat(max))  // as long as the title may be
        // Text exactly at the limit is kept whole, with no character cut off by the filter.
        assertEquals(max, title.text.length)
        screen.findViewById<EditText>(R.id.edit_content).setText("傍晚的紫阳街")
        screen.findViewById<android.view.View>(R.id.txt_publish).performClick()
        assertTrue(waitFor { screen.isFinishing })
        // single requires exactly one post with this text, which must belong to circle c1 and
        // author 1006.
        val post = server.db.all("posts").single { it.get("content").asString == "傍晚的紫阳街" }
        assertEquals("c1", post.get("circleId").asString)
        assertEquals("1006", post.get("authorId").asString)
    }

    /** The place search that the location row opens, at the editor's fix: the map service can't be reached from here. */
    @Test
    fun thePlaceSearchStaysOpenWhenTheMapServiceFails() {
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }  // where a phone would end the app
        try {
            // The position goes in as Double extras named lat and lng.
            val places = JobTest.launch(SearchLocationActivity::class.java, Intent().putExtra("lat", 28.86).putExtra("lng", 121.14))
            places.findViewById<EditText>(R.id.etSearch).setText("紫阳街")
            // waitFor is expected to run out: for the whole wait the screen does not finish while
            // the failed searches return.
            assertFalse(waitFor { places.isFinishing })  // the failed nearby and name searches come back meanwhile
            // After the failures the screen shows its own no-address text instead of results.
            assertTrue(places.shows(SearchLocationActivity.DEFAULT_NO_ADDRESS))
        } finally {
            // Restoring the handler in finally keeps this capture from outliving the test, even
            // when an assertion fails.
            thread.uncaughtExceptionHandler = before
        }
        // Any exception thrown on the thread during the searches would be in crashes and fail
        // here.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun picturesPickedInTheGalleryArePublishedWithThePost() {
        JobTest.photos()
        val screen = editor()
        screen.findViewById<EditText>(R.id.edit_content).setText("紫阳街的两张照片")
        screen.findViewById<View>(R.id.button_image).performClick()
        // Picks the first two photos and hands them back to the editor, which then starts the
        // picture editor.
        screen.pick(1, 2).handBack()
        // The picked photos go through the picture editor, then are uploaded and shown in the post's grid.
        val pictureEditor = screen.startedForResult()
        pictureEditor.findViewById<View>(R.id.btnSure).performClick()
        pictureEditor.handBack()
        // The counter shows two of at most nine pictures once both are uploaded.
        assertTrue(waitFor { screen.shows("2/9") })
        screen.findViewById<View>(R.id.txt_publish).performClick()
        assertTrue(waitFor { screen.isFinishing })
        val post = server.db.all("posts").single { it.get("content").asString == "紫阳街的两张照片" }
        // Both uploaded pictures end up in the post's images array.
        assertEquals(2, post.getAsJsonArray("images").size())
    }

    /**
     * True once the latest dialog is gone or hidden; != true also treats "no dialog yet" as done.
     */
    private fun uploaded() = waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen crops the bitmap as a phone's graphics do
    fun anImageVoteTakesItsPicturesAndCroppedBackgroundFromTheGallery() {
        JobTest.photos()
        val screen = editor()
        screen.findViewById<EditText>(R.id.edit_content).setText("灵江最美机位")
        screen.findViewById<View>(R.id.button_post_image).performClick()
        val vote = screen.startedForResult()
        val options = vote.findViewById<RecyclerView>(R.id.select_rv)
        // Each of the two options gets a name and its own photo, and the loop waits for that
        // upload before the next one.
        for (i in 0..1) {
            options.getChildAt(i).findViewById<EditText>(R.id.content_et).setText("机位${i + 1}")
            options.getChildAt(i).findViewById<View>(R.id.img).performClick()
            vote.pick(i + 1).handBack()
            assertTrue(uploaded())
        }
        vote.findViewById<View>(R.id.background_layout).performClick()
        // Picking the background photo starts the crop screen from the picker; the crop menu item
        // is clicked once the screen can take it.
        val picker = vote.pick(3)
        val crop = picker.startedForResult()  // a 16:9 crop of the photo picked
        assertTrue(waitFor { shadowOf(crop).clickMenuItem(R.id.menu_crop) })
        // The crop is handed back first, then the picker, in the order they were started.
        crop.handBack()
        picker.handBack()
        assertTrue(uploaded())
        vote.findViewById<EditText>(R.id.userLimit).setText("1")
        vote.findViewById<View>(R.id.create_text).performClick()
        // No toast means the vote form accepted its options, background and user limit.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        vote.handBack()
        // Handing the vote back shows the vote section in the editor before publishing.
        assertTrue(waitFor { screen.findViewById<View>(R.id.cl_vote).isShown })
        screen.findViewById<View>(R.id.txt_publish).performClick()
        assertTrue(waitFor { screen.isFinishing })
        // The stored act holds an uploaded cover and both options in order, each with its uploaded
        // picture.
        val act = server.db.all("posts").single { it.get("content").asString == "灵江最美机位" }.getAsJsonObject("act")
        assertTrue(act.get("coverImageUrl").asString.contains("/oss/"))
        assertEquals(listOf("机位1", "机位2"), act.getAsJsonArray("votingObject").map { it.asJsonObject.get("name").asString })
        assertTrue(act.getAsJsonArray("votingObject").all { it.asJsonObject.get("coverImageUrl").asString.contains("/oss/") })
    }

    @Test
    fun theSignUpFormHandsItsPlacesAndFieldsToThePost() {
        val screen = editor()
        screen.findViewById<View>(R.id.button_post_sign_up).performClick()
        val form = screen.startedForResult()
        assertTrue(form is CommunityPostSignUpPublicActivity)
        form.findViewById<View>(R.id.create_text).performClick()
        // An empty count is refused with a toast that asks for a number from 1 to 100.
        assertEquals("请输入合法的报名人数,在1至100之间", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.signUpEt).setText("20")
        // Adding a custom field gives the list one row, whose name field is then filled in.
        form.findViewById<View>(R.id.tvAddCustom).performClick()
        val fields = form.findViewById<RecyclerView>(R.id.rvCustomItem)
        waitFor { fields.childCount == 1 }
        fields.getChildAt(0).findViewById<EditText>(R.id.etName).setText("年龄")
        form.findViewById<View>(R.id.create_text).performClick()
        form.handBack()
        assertTrue(screen.shows("报名活动"))
        // The editor keeps the form's result in publicSignUpModel: a count of 20 and the one
        // custom field.
        assertEquals(20L, screen.publicSignUpModel!!.singUpNumber)
        assertEquals("年龄", screen.publicSignUpModel!!.customList.single().extFieldName)
    }

    @Test
    fun aPostWithNothingInItIsRefused() {
        val before = server.db.all("posts").size
        val screen = editor()
        screen.findViewById<android.view.View>(R.id.txt_publish).performClick()
        // Publishing with no text and no media shows a toast, keeps the editor open and adds no
        // post.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("正文，图片/视频不能同时为空", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertEquals(before, server.db.all("posts").size)
    }
}
