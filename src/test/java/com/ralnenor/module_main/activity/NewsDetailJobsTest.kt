/*
 * Opens the detail screens a feed card leads to, and checks what they show and what they send to
 * the test server. The open helper copies the launch a feed card makes: a throwaway activity calls
 * startDetailActivity, and the recorded intent is replayed into whatever class it names, so each
 * test reaches the screen the app would choose. Later tests cover likes and collects, comments,
 * deletion by the author, audio reading, saving a person card, and the stored font size. Each
 * checks both the screen and the server's db.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.utils.share.PersonShareUtil
import com.ralnenor.module_main.utils.share.ShareEnum
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.view.comment.AtCommentListView
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.allow
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.tapText
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Read an article, photo gallery, like/collect, comment: the detail pages a feed item opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class NewsDetailJobsTest : ServerTest() {

    /** The comment rows the article's comment list holds (the list sits in a refresh layout that Robolectric leaves unmeasured). */
    private fun Activity.listsComment(text: String) = findViewById<AtCommentListView>(R.id.comment_list).mShowList.any { it.content == text }

    /** Opens an item as a feed card does (startDetailActivity) and returns the started screen. */
    private fun open(type: Int, id: String): Activity {
        // An empty Activity serves only as the caller of startDetailActivity; its own content is
        // never used.
        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        feed.startDetailActivity(type, id)
        // Robolectric records started activities instead of launching them, so the intent is taken
        // back from the caller's shadow.
        val intent = shadowOf(feed).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The recorded intent is passed in so the detail screen gets the extras
        // startDetailActivity put on it.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun articleShowsItsTitleAuthorAndComments() {
        // Type 1 is an article screen; the title and a seeded comment both arrive from the server,
        // hence the wait.
        val detail = open(1, "5001")
        assertTrue(waitFor { detail.shows("城东新建社区公园今日开放") && detail.listsComment("周末带孩子去看看！") })
        assertTrue(detail.shows("临海新闻中心"))
    }

    @Test
    fun galleryShowsItsTextAndPictureCount() {
        val gallery = open(3, "5003")
        assertTrue(gallery is PhotosDetailActivity)
        // "1/3" is the position-and-count label: the first of gallery 5003's three pictures.
        assertTrue(waitFor { gallery.shows("1/3") && gallery.shows("古城墙下的花海迎来最佳观赏期") })
    }

    @Test
    fun likeAndCollectOfALoggedInReaderAreKept() {
        JobTest.loginAs(server, "1001")
        val detail = open(1, "5006")
        assertTrue(waitFor { detail.shows("城西区开展防汛应急演练") })
        // Both buttons act for user 1001, who is logged in first.
        detail.findViewById<View>(R.id.cb_like).performClick()
        detail.findViewById<View>(R.id.cb_collection).performClick()
        assertTrue(waitFor { server.db.has("like", "1001", "5006") })
        assertTrue(waitFor { server.db.has("collect", "1001", "5006") })
        // The like raised the news item's stored likeNum, which must then read 4.
        assertEquals(4, server.db.find("news", "nmId", "5006")["likeNum"].asInt)
    }

    @Test
    fun aCommentSentFromTheArticleIsListedThere() {
        JobTest.loginAs(server, "1001")
        val detail = open(1, "5001")
        assertTrue(waitFor { detail.listsComment("周末带孩子去看看！") })
        detail.findViewById<View>(R.id.tv_comment).performClick()
        // The comment button starts the input screen for a result, which startedForResult builds
        // so it can be typed into.
        val input = detail.startedForResult()
        assertTrue(input is AtCommentInputActivity)
        input.findViewById<EditText>(R.id.etInput).setText("公园的步道很好走")
        input.findViewById<View>(R.id.tvSend).performClick()
        // Handing back the input screen's result is what makes the article refresh its comment
        // list.
        input.handBack()
        assertTrue(waitFor { detail.listsComment("公园的步道很好走") })
        // bizId ties the saved comment to article 5001.
        assertTrue(server.db.all("comments").any { it["content"].asString == "公园的步道很好走" && it["bizId"].asString == "5001" })
    }

    @Test
    fun deletingOnesOwnReplyLeavesTheArticlesRemainingCount() {
        JobTest.loginAs(server, "1001")
        val detail = open(1, "5001")
        // The delete control is waited on as well as the list, since it shows only on rows of the
        // logged-in user.
        assertTrue(waitFor { detail.listsComment("周末带孩子去看看！") && detail.findViewById<View>(R.id.tvItemDelete)?.isShown == true })
        detail.findViewById<View>(R.id.tvItemDelete).performClick()
        // Deletion goes through a confirmation dialog; only its confirm button sends the request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        // The reply 9002 must be gone from the server's comments.
        assertTrue(waitFor { server.db.find("comments", "id", "9002") == null })
        // The comment header is re-read from the screen and must show the count left after the
        // deletion, 1.
        assertTrue(waitFor { detail.findViewById<android.widget.TextView>(R.id.tv_comment_title).text.toString() == "1" })
    }

    @Test
    fun theAuthorDeletesHisPieceFromTheSharePanel() {
        // User 1005 is the author of item 5006, which is what puts DELETE among the share sheet's
        // actions.
        JobTest.loginAs(server, "1005")
        val detail = open(1, "5006")
        assertTrue(waitFor { detail.shows("城西区开展防汛应急演练") })
        detail.findViewById<View>(R.id.img_nav_right).performClick()
        // The share sheet is its own activity, started by the right-hand nav button and built here
        // from that intent.
        val sheet = Robolectric.buildActivity(NewsShareDialogActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val actions = sheet.findViewById<RecyclerView>(R.id.rvItem)
        // Sheet actions are Pairs whose first element is a ShareEnum, so DELETE's position is
        // found by value, not by a fixed index.
        val delete = (actions.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as Pair<*, *>).first == ShareEnum.DELETE }
        // The holder exists only once the RecyclerView has laid out that position, so the click
        // waits for it.
        assertTrue(waitFor { actions.findViewHolderForAdapterPosition(delete) != null })
        actions.findViewHolderForAdapterPosition(delete)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        // After deletion the detail screen closes itself, and the item is gone from the news
        // table.
        assertTrue(waitFor { detail.isFinishing })
        assertNull(server.db.find("news", "nmId", "5006"))
    }

    @Test
    fun theAudioButtonReadsTheArticleAloudInAFloatingPlayer() {
        val detail = open(1, "5002")
        assertTrue(waitFor { detail.shows("一季度全市经济运行稳中向好") })
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ivReadNews).visibility)
        // The audio address is read from the server's record, so the player is fed exactly what
        // the screen will load.
        val audio = server.db.find("news", "nmId", "5002")["n_sound_url"].asString
        // Robolectric's media player accepts only data sources whose info was registered; this one
        // lasts 60 000 ms and prepares after 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(60_000, 0))
        detail.findViewById<View>(R.id.ivReadNews).performClick()
        // The floating player is found by its tag on the window's decor view; until it exists the
        // lambda gives an empty list.
        val player = { detail.window.decorView.findViewWithTag<View>("AUDIO_READ_NEWS")?.texts() ?: emptyList() }
        // The title plus "暂停" shows the player opened on this article and is playing.
        assertTrue(waitFor { player().containsAll(listOf("一季度全市经济运行稳中向好", "暂停")) })
    }

    @Test
    fun thePersonCardOfAUserPageIsSavedToThePhotos() {
        JobTest.photos()  // the device's MediaStore, which takes the card
        val page = JobTest.launch(PersonalPageActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity::class.java).putExtra("target_id", "1003"))
        // Waiting on the name ensures the profile has loaded before the share sheet is opened.
        assertTrue(waitFor { page.findViewById<android.widget.TextView>(R.id.tvName).text.toString() == "临海新闻中心" })  // the profile's answer, which the card needs (the certification's text holds the name too)
        // and the share link, loaded beside it: 名片分享 does nothing until it is in
        val shareUtil = PersonalPageActivity::class.java.getDeclaredField("shareUtil").apply { isAccessible = true }
        assertTrue(waitFor { (shareUtil.get(page) as PersonShareUtil?)?.shareLink != null })
        // The more menu is fired through the toolbar's menu directly instead of being tapped.
        page.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_more, 0)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(waitFor { "名片分享" in sheet.texts() })
        sheet.tapText("名片分享")
        // The card screen is built from the intent the personal page started.
        val card = JobTest.launch(PersonShareActivity::class.java, shadowOf(page).nextStartedActivity)
        assertTrue(waitFor { "保存" in card.window.decorView.texts() })
        card.window.decorView.tapText("保存")
        // Grants the permission the save asks for before it writes to the photos.
        card.allow()
        val saved = card.getString(com.luck.picture.lib.R.string.picture_save_success)
        // The success message comes from the picture library's own string, so it is looked up
        // rather than written out.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(saved) == true })
        // The toast carries the saved image's Uri after its first line break; reading bytes from
        // it shows something was written.
        val photo = Uri.parse(ShadowToast.getTextOfLatestToast().substringAfter("\n"))  // the card, written to the photos
        assertTrue(card.contentResolver.openInputStream(photo)!!.use { it.readBytes() }.isNotEmpty())
    }


    @Test
    fun aFontSizeChosenInSettingsSizesTheArticleText() {
        val settings = JobTest.launch(SetTextSizeActivity::class.java)
        val bar = settings.findViewById<View>(R.id.indicator)
        // A down and up at the bar's full width choose its far right, the largest size.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width.toFloat(), 1f, 0))
        settings.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming asks again in a dialog, and only the dialog's confirm stores the size.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        val again = JobTest.launch(SetTextSizeActivity::class.java) // 确定 with no change keeps the size
        // Confirming unchanged must keep the size stored before, not reset it.
        again.findViewById<View>(R.id.tvConfirm).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        val detail = open(1, "5001")
        // The WebView sits two levels inside ll_web; until a child is added the lambda gives null,
        // and the shadow keeps the last HTML loaded.
        val page = { detail.findViewById<ViewGroup>(R.id.ll_web).run { if (childCount == 0) null else shadowOf((getChildAt(0) as ViewGroup).getChildAt(0) as WebView).lastLoadDataWithBaseURL?.data } }
        // The chosen size must reach the article's CSS as font-size 23.
        assertTrue(waitFor { page()?.contains("body{font-size:23 ") == true })
    }
}
