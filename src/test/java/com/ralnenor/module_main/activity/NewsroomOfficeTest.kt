/*
 * Runs the newsroom and office screens end to end as signed-in users and checks the resulting
 * records in server.db. A @Before hook signs in user 1001, and tests that call loginAs again
 * switch users before opening their first screen. Flows that span screens either capture the
 * started intent and build the next activity from it, or use startedForResult and handBack for
 * pickers. Most steps are guarded by waitFor, because lists, uploads and autosaves complete in the
 * background.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.dialog.WriteCategoryDialog
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import com.ralnenor.module_main.widget.editor.RichEditor
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.ServerTest
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.lists
import com.ralnenor.testing.JobTest.pick
import com.ralnenor.testing.JobTest.rows
import com.ralnenor.testing.JobTest.tapText
import com.ralnenor.testing.JobTest.withText
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.typeIn
import com.ralnenor.testing.JobTest.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/**
 * Newsroom and office jobs against the stand-in server: publishing, drafts, three-check
 * submission, audit workflow, OA approval, attendance, service hall.
 */
@RunWith(RobolectricTestRunner::class)
class NewsroomOfficeTest : ServerTest() {

    /**
     * The Robolectric application, used for explicit intents and for the external files directory.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so user 1001 is signed in unless a test signs in someone else.
     */
    @Before
    fun setUp() {
        loginAs("1001")
    }

    /**
     * Later calls replace the signed-in user for the rest of that test.
     */
    private fun loginAs(userId: String) = JobTest.loginAs(server, userId)

    /** The Mine tab, which reads the staff user's permissions from the server as it opens. */
    private fun openMine(until: String) = JobTest.launch(MainActivity::class.java).also { main ->
        main.findViewById<View>(R.id.bottom_tab_me).performClick()
        // The text passed in marks that the permission-dependent rows have arrived, so the caller
        // can tap them straight away.
        assertTrue(waitFor { main.shows(until) })
    }

    /**
     * Searches the activity's whole window for the text.
     */
    private fun Activity.tapText(text: String) = window.decorView.tapText(text)
    /**
     * A dialog's window exists once it has been created, which is when these tests reach it.
     */
    private fun Dialog.tapText(text: String) = window!!.decorView.tapText(text)

    @Test
    fun creatorWritesAnArticleWithAPictureAndPublishesIt() {
        // Fills the device with media before the editor opens, so the picker has items.
        JobTest.photos()
        // Launched with an explicit intent that carries no extras, so the editor starts with a new
        // article.
        val editor = JobTest.launch(PublishActivityNew::class.java, Intent(app, PublishActivityNew::class.java))
        editor.findViewById<EditText>(R.id.editName).setText("古城墙修缮见闻")
        // Waiting for the title's autosave here means the later saves update that one draft.
        assertTrue(waitFor { editor.shows("草稿已保存") })  // the title's autosave keeps one draft for what follows
        // a photo picked in the picker goes up to object storage and into the body, then the text is typed after it
        editor.findViewById<View>(R.id.button_image).performClick()
        // The picker the image button started returns the chosen photo through handBack.
        editor.pick(1).handBack()
        val body = editor.findViewById<RichEditor>(R.id.richEditor)
        // The body holds the uploaded address only after the upload has finished.
        assertTrue(waitFor { body.html.contains("/oss/image/") })
        body.typeIn("城墙东段修缮完工。")
        // "城墙东段修缮完工。" has nine characters counting its full stop, so "9字" counts the body text
        // only, without the seven-character title.
        assertTrue(waitFor { editor.shows("9字/草稿已保存") })  // the count, and the draft the typing saved
        editor.findViewById<View>(R.id.txt_publish).performClick()
        var next: Intent? = null
        // Publishing starts the next screen asynchronously, so the intent is polled for and
        // captured inside the wait.
        assertTrue(waitFor { shadowOf(editor).nextStartedActivity?.also { next = it } != null })
        assertEquals(PublishNextActivity::class.java.name, next!!.component!!.className)

        val publish = Robolectric.buildActivity(PublishNextActivity::class.java, next).setup().get()
        publish.findViewById<View>(R.id.btnPublish).performClick()
        // Publishing is asynchronous, so the stored row is polled for.
        assertTrue(waitFor { server.db.where("news", "nmTitle", "古城墙修缮见闻").isNotEmpty() })
        val content = server.db.where("news", "nmTitle", "古城墙修缮见闻")[0].get("newsContent").asString
        assertTrue(content.contains("/oss/image/") && content.contains("城墙东段修缮完工。"))
        // After publishing, no draft with the title is left.
        assertTrue(server.db.where("drafts", "nmTitle", "古城墙修缮见闻").isEmpty())
    }

    @Test
    fun anArticleIsPreviewedBeforeItsDraftIsSaved() {
        val editor = JobTest.launch(PublishActivityNew::class.java, Intent(app, PublishActivityNew::class.java))
        editor.findViewById<EditText>(R.id.editName).setText("古城墙修缮见闻")
        // The preview is opened with only the title set.
        editor.findViewById<View>(R.id.txt_preview).performClick()
        var next: Intent? = null
        assertTrue(waitFor { shadowOf(editor).nextStartedActivity?.also { next = it } != null })
        // The preview opens in WebActivity, not in the publish step.
        assertEquals(WebActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the clip's frames as a phone's graphics hold them
    fun creatorPublishesTheDevicesVideoWithAPhotoForItsCover() {
        JobTest.photos()  // the device's photos and its video clip
        val editor = JobTest.launch(VideoPublishActivity::class.java, Intent(app, VideoPublishActivity::class.java))
        editor.pick(1).handBack()  // the clip
        val cover = editor.findViewById<ImageView>(R.id.ivCover)
        // The drawable is the failure message, so a wrong or missing cover shows what was set
        // instead.
        assertTrue("${cover.drawable}", waitFor { (cover.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.RED })  // the clip's first frame
        editor.findViewById<EditText>(R.id.editName).setText("江边的晚霞")
        editor.findViewById<View>(R.id.llCover).performClick()
        val covers = editor.startedForResult()
        // The second tab switches the cover source from frames to photos.
        covers.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()  // 相册导入: a photo for the cover
        // Three rows in the photo tab.
        assertTrue(waitFor { covers.rows() == 3 })
        // The first row of the first list is the photo taken for the cover.
        covers.window.decorView.lists()[0].getChildAt(0).performClick()
        covers.handBack()
        editor.findViewById<View>(R.id.btnPublish).performClick()
        assertTrue(waitFor { server.db.where("news", "nmTitle", "江边的晚霞").isNotEmpty() })
        val video = server.db.where("news", "nmTitle", "江边的晚霞")[0].getAsJsonArray("nmResourceUrls")[0].asString
        // The clip file that JobTest.photos() placed in the app's movies directory.
        val clip = File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video1.mp4")
        // The bytes fetched from the stored address must equal the file's bytes exactly.
        assertTrue(URL(video).readBytes().contentEquals(clip.readBytes()))  // the clip went up whole and is served at the item's address
    }

    @Test
    fun coverScreenOpenedWithoutAVideoClosesWithAHint() {
        // Built with no video extra.
        val cover = Robolectric.buildActivity(SelectVideoThumbActivity::class.java).setup()
        // The screen finishes during setup, with the hint below as a toast.
        assertTrue(cover.get().isFinishing)
        assertEquals("请传入视频路径", ShadowToast.getTextOfLatestToast())
        // Destroys the finished screen.
        cover.destroy()
    }

    @Test
    fun creatorPicksACategoryForAPictureSetAndPublishesIt() {
        loginAs("1006")  // a certified creator
        JobTest.photos()
        val main = openMine("创作中心")
        // the certification row, once the Mine page has read it: the 图集 tile asks for it
        assertTrue(waitFor { main.findViewById<TextView>(R.id.tvCert).text.toString() == "生活领域创作者" })
        main.tapText("创作中心")
        val center = main.startedForResult()
        center.findViewById<View>(R.id.tvPublish).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's tiles appear in the background, so the tile text is waited for.
        assertTrue(waitFor { sheet.window!!.decorView.withText("图集") != null })
        sheet.tapText("图集")
        val editor = center.startedForResult()
        // two of the device's photos, ticked in the bottom panel, then its 完成
        val photos = ArrayList<View>()
        // findViewsWithText appends to the list, so it is cleared on each poll; three photos are
        // expected.
        assertTrue(waitFor { photos.clear(); editor.window.decorView.findViewsWithText(photos, "photo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); photos.size == 3 })
        // The parent of each photo view takes the tick, and only the first two are ticked.
        photos.take(2).forEach { (it.parent as View).performClick() }
        editor.findViewById<View>(R.id.picture_tv_ok).performClick()
        editor.findViewById<EditText>(R.id.edit_name).setText("山间晨雾")
        editor.findViewById<View>(R.id.llType).performClick()
        // The category dialog opens only after its data loads, so its type is polled for.
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is WriteCategoryDialog })
        ShadowDialog.getLatestDialog().tapText("文旅")
        editor.findViewById<View>(R.id.btn_publish).performClick()
        assertTrue(waitFor { server.db.where("news", "nmTitle", "山间晨雾").isNotEmpty() })
        val news = server.db.where("news", "nmTitle", "山间晨雾")[0]
        // The stored channels include the uuid of the channel named "文旅".
        assertTrue(news.getAsJsonArray("channels").contains(server.db.find("channels", "name", "文旅")!!.get("uuid")))
        // Each uploaded photo adds one "/oss/" address to the stored resource list, so two ticks
        // give a count of 2.
        assertEquals(2, Regex("/oss/").findAll(news.get("nmResourceUrls").toString()).count())  // both photos uploaded
    }

    @Test
    fun deletingADraftTakesItOffTheList() {
        val drafts = Robolectric.buildActivity(DraftListActivity::class.java).setup().get()
        // User 1001's draft list.
        assertTrue(waitFor { drafts.shows("周末的古城墙") })
        // The first ivDelete in the layout is clicked.
        drafts.findViewById<View>(R.id.ivDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(waitFor { drafts.rows() == 0 })
        // Deleting the only draft leaves user 1001 with none on the server.
        assertTrue(server.db.where("drafts", "userId", "1001").isEmpty())
    }

    @Test
    fun deletingAPublishedWorkTakesItOffTheCreatorCentre() {
        loginAs("1006")
        val centre = JobTest.launch(CreativeCenterActivity::class.java)
        assertTrue(waitFor { centre.shows("图集｜古城墙下的春日花海") })
        // The centre holds several lists, so the one containing the work is picked.
        val list = centre.window.decorView.lists().first { it.withText("图集｜古城墙下的春日花海") != null }
        // The count is taken before the delete so that the drop by one can be checked.
        val rows = list.adapter!!.itemCount
        list.tapText("图集｜古城墙下的春日花海")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { sheet.window!!.decorView.withText("删除") != null })
        sheet.tapText("删除")
        assertTrue(waitFor { list.adapter!!.itemCount == rows - 1 })  // the wait ends with the server's answer and the row goes
        // The work with nmId 5003 is removed from the server.
        assertTrue(server.db.find("news", "nmId", "5003") == null)
    }

    @Test
    fun staffWritesAManuscriptFromThePublishSheetAndSubmitsIt() {
        loginAs("1004")
        // the draft library's write button opens the publish sheet; its 文章 tile opens the staff editor
        val lib = Robolectric.buildActivity(DraftLibActivity::class.java).setup().get()
        lib.findViewById<View>(R.id.ivWriteArticle).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { sheet.window!!.decorView.withText("文章") != null })
        sheet.tapText("文章")
        // The sheet started the staff editor from the library, so the intent is taken from the
        // library's record.
        val editor = Robolectric.buildActivity(ThreeCheckPublishActivity::class.java, shadowOf(lib).nextStartedActivity).setup().get()
        editor.findViewById<EditText>(R.id.editName).setText("城东夜市开张")
        editor.findViewById<View>(R.id.richEditor).typeIn("夜市今晚开张。")
        assertTrue(waitFor { editor.shows("草稿已保存") })  // kept in the draft library as it is typed
        // Autosave stores the manuscript with status 0; single() also fails if typing made a
        // second record.
        assertEquals(0, server.db.where("manuscripts", "nmTitle", "城东夜市开张").single().get("nmStatus").asInt)  // 待提交, not in review
        editor.findViewById<View>(R.id.txt_publish).performClick()
        var nextIntent: Intent? = null
        assertTrue(waitFor { shadowOf(editor).nextStartedActivity?.also { nextIntent = it } != null })
        val next = Robolectric.buildActivity(ThreeCheckPublishNextActivity::class.java, nextIntent).setup().get()

        // the creator, picked on the creator list that the next step opens for a result
        next.findViewById<View>(R.id.llChooseCreator).performClick()
        val creators = next.startedForResult()
        // The creator list has loaded when the centre's name shows.
        assertTrue(creators is ThreeCheckSelectCreatorActivity && waitFor { creators.shows("临海新闻中心") })
        creators.tapText("临海新闻中心")
        creators.handBack()

        // the channel, ticked in the channel dialog
        assertTrue(waitFor { next.mViewModel.categoryList != null })
        next.findViewById<View>(R.id.llChooseChannel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // This wait's result is not asserted; the first row of the dialog's first list is ticked.
        dialog.window!!.decorView.lists().first().let { waitFor { it.childCount > 0 }; it.getChildAt(0).performClick() }
        dialog.findViewById<View>(R.id.tvConfirm).performClick()

        next.findViewById<View>(R.id.btn_publish).performClick()
        // one manuscript: the draft, saved again with its creator and channel
        assertTrue(waitFor { server.db.where("manuscripts", "nmTitle", "城东夜市开张").singleOrNull()?.has("channelId") == true })

        // then sent on to a reviewer of the department (here the editor himself): it is in review
        var firstIntent: Intent? = null
        assertTrue(waitFor { shadowOf(next).nextStartedActivity?.also { firstIntent = it } != null })
        // The send-on screen is built from the intent the publish step started.
        val first = Robolectric.buildActivity(ThreeCheckFirstActivity::class.java, firstIntent).setup().get()
        first.findViewById<View>(R.id.llSelectUser).performClick()
        val users = first.startedForResult()
        assertTrue(waitFor { users.shows("王编辑") })
        users.tapText("王编辑")
        users.handBack()
        first.findViewById<View>(R.id.btn_publish).performClick()
        // The confirm dialog's "确认" text is tapped to send the manuscript on.
        ShadowDialog.getLatestDialog().tapText("确认")
        // Status 3 means the manuscript is in review.
        assertTrue(waitFor { server.db.where("manuscripts", "nmTitle", "城东夜市开张").single().get("nmStatus").asInt == 3 })
    }

    @Test
    fun userPickerOpensOnTheDepartmentPicked() {
        // Only the department's name, "审核部", is checked on the next screen.
        val audit = ThreeCheckSelectDepartmentModel(arrayListOf(), 3, "审核部", 1, listOf())
        val users = JobTest.launch(ThreeCheckSelectUserSubActivity::class.java,
            Intent(app, ThreeCheckSelectUserSubActivity::class.java).putExtra("department", audit))
        // The safe call lets the wait continue while crumb_name is not yet in the layout.
        assertTrue(waitFor { users.findViewById<TextView>(R.id.crumb_name)?.text == "审核部" })
    }

    @Test
    fun reviewerReturnsAManuscriptThroughTheOperationSheet() {
        loginAs("1004")
        val main = openMine("审稿")
        // the publish library's fragment finds its view model up its class chain
        assertTrue(Robolectric.buildActivity(PublishDraftLibActivity::class.java).setup().get().shows("发布库"))

        // a tap on the manuscript's title in the review library opens it
        main.tapText("审稿")
        // The review library is opened for a result from the Mine tab.
        val lib = main.startedForResult()
        assertTrue(waitFor { lib.shows("城西道路施工绕行提示") })
        lib.tapText("城西道路施工绕行提示")
        val detail = lib.startedForResult()
        assertTrue(detail is AuditDetailActivity && waitFor { detail.shows("城西道路施工绕行提示") })
        detail.findViewById<View>(R.id.tv_title_right).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { sheet.window!!.decorView.withText("退回") != null })
        sheet.tapText("退回")
        // Confirming the chosen operation in the sheet starts the opinion screen.
        sheet.findViewById<View>(R.id.tvDialogConfirm).performClick()

        val opinion = Robolectric.buildActivity(AuditPublishOpinionActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        opinion.findViewById<View>(R.id.btPublish).performClick()  // with no opinion written
        // Returning sets manuscript 9003 to status 2.
        assertTrue(waitFor { server.db.find("manuscripts", "id", "9003")!!.get("nmStatus").asInt == 2 })
    }

    @Test
    fun approverRejectsATaskFromTheToDoList() {
        loginAs("1004")
        // Only waits for the approval row; the returned screen is not used.
        openMine("审批管理")
        val hub = Robolectric.buildActivity(OAManagerActivity::class.java).setup().get()
        assertTrue(waitFor { hub.shows("张晓的请假申请") })
        hub.tapText("张晓的请假申请")
        val detail = Robolectric.buildActivity(OAApproveDetailActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        // Reject stays disabled until the task detail loads.
        assertTrue(waitFor { detail.findViewById<View>(R.id.tvReject).isEnabled })
        detail.findViewById<View>(R.id.tvReject).performClick()
        // The reject dialog's binding is reached directly to type the reason.
        detail.dialogBinding.etContent.setText("请补充材料")
        detail.dialogBinding.tvConfirm.performClick()
        // Task oa3 stored with status 2 after the rejection.
        assertTrue(waitFor { server.db.find("oaTasks", "id", "oa3")!!.get("status").asInt == 2 })
    }

    @Test
    fun clockInScreenShowsTheDayWhenLocationIsOff() {
        loginAs("1004")
        // Location is turned off before the screen is created, so its first check sees it off.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
        val clock = Robolectric.buildActivity(AttendanceClockInActivity::class.java).setup().get()
        assertTrue(waitFor { clock.shows("新闻中心考勤") })
        // Checked once, after the wait above shows the attendance group has loaded.
        assertTrue(clock.shows("无法打卡"))
        assertTrue(clock.shows("手机定位服务被关闭"))
    }

    @Test
    fun clockInRecordsOfADayReadInWords() {
        loginAs("1004")
        val day = JobTest.launch(AttendanceClockInCalendarActivity::class.java, Intent(app, AttendanceClockInCalendarActivity::class.java)
            .putExtra("id", "r1").putExtra("date", "2025-05-19"))
        // The day's in and out records are each shown with their label followed by the time.
        assertTrue(waitFor { day.shows("上班2025-05-19 08:55:00") && day.shows("下班2025-05-19 17:40:00") })
    }

    @Test
    fun serviceHallItemOfTypeTwentyOneOpensItsSubList() {
        // The hall takes an empty intent.
        val hall = Robolectric.buildActivity(OneStepServiceHallActivity::class.java, Intent()).setup().get()
        assertTrue(waitFor { hall.shows("公积金业务") })
        hall.tapText("公积金业务")
        // The sub list is built from the intent the hall item started.
        val sub = Robolectric.buildActivity(OneStepServiceSubListActivity::class.java, shadowOf(hall).nextStartedActivity).setup().get()
        assertTrue(waitFor { sub.shows("公积金提取") })
    }
}
