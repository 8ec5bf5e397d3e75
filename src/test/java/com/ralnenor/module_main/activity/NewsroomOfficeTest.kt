package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.AttendanceClockInModel
import com.ralnenor.module_main.model.OAApproveDetailModel
import com.ralnenor.module_main.model.OAOperateModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.vm.ArtDetailViewModel
import com.ralnenor.module_main.vm.AttendanceClockInVM
import com.ralnenor.module_main.vm.AttendanceClockListVM
import com.ralnenor.module_main.vm.AuditDetailVM
import com.ralnenor.module_main.vm.OAApproveDetailVM
import com.ralnenor.module_main.vm.ThreeCheckPublishViewModel
import com.ralnenor.module_main.widget.editor.RichEditor
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.lists
import com.ralnenor.testing.JobTest.rows
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Newsroom and office jobs against the stand-in server: publishing (J44), drafts (J45), three-check
 * submission (J46), audit workflow (J47), OA approval (J48), attendance (J49), service hall (J59).
 */
@RunWith(RobolectricTestRunner::class)
class NewsroomOfficeTest : ServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        loginAs("1001")
    }

    @After
    fun tearDown() {
        GlobalData.threeCheckUserId = null
    }

    private fun loginAs(userId: String) = JobTest.loginAs(server, userId)

    @Test
    fun creatorWritesAnArticleAndPublishesIt() {
        val editor = Robolectric.buildActivity(PublishActivityNew::class.java, Intent(app, PublishActivityNew::class.java)).setup().get()
        editor.findViewById<EditText>(R.id.editName).setText("古城墙修缮见闻")
        editor.findViewById<RichEditor>(R.id.richEditor).html = "<p>城墙东段修缮完工。</p>"
        editor.findViewById<View>(R.id.txt_publish).performClick()
        var next: Intent? = null
        assertTrue(waitFor { shadowOf(editor).nextStartedActivity?.also { next = it } != null })
        assertEquals(PublishNextActivity::class.java.name, next!!.component!!.className)

        val publish = Robolectric.buildActivity(PublishNextActivity::class.java, next).setup().get()
        publish.findViewById<View>(R.id.btnPublish).performClick()
        assertTrue(waitFor { server.db.where("news", "nmTitle", "古城墙修缮见闻").isNotEmpty() })
        assertTrue(server.db.where("drafts", "nmTitle", "古城墙修缮见闻").isEmpty())
    }

    @Test
    fun savedArticleBecomesADraftInTheDraftList() {
        var draftId: String? = null
        ArtDetailViewModel(app).publishArticle(ArticleBean().apply { title = "古城墙修缮见闻"; content = "<p>正文</p>"; nmType = 1 },
            false, { draftId = it }, {})
        assertTrue(waitFor { draftId != null })

        val drafts = Robolectric.buildActivity(DraftListActivity::class.java).setup().get()
        assertTrue(waitFor { drafts.shows("古城墙修缮见闻") })
    }

    @Test
    fun deletingADraftTakesItOffTheList() {
        val drafts = Robolectric.buildActivity(DraftListActivity::class.java).setup().get()
        assertTrue(waitFor { drafts.rows() == 1 })
        drafts.mViewModel.deleteDraft(0, "d1")
        assertTrue(waitFor { drafts.mViewModel.delResultLiveData.value?.first == 0 })
        assertTrue(server.db.where("drafts", "userId", "1001").isEmpty())
    }

    @Test
    fun staffWritesAManuscriptAndSubmitsItForReview() {
        loginAs("1004")
        val editor = Robolectric.buildActivity(ThreeCheckPublishActivity::class.java, Intent(app, ThreeCheckPublishActivity::class.java)).setup().get()
        editor.findViewById<EditText>(R.id.editName).setText("城东夜市开张")
        editor.findViewById<RichEditor>(R.id.richEditor).html = "<p>夜市今晚开张。</p>"
        editor.findViewById<View>(R.id.txt_publish).performClick()
        var nextIntent: Intent? = null
        assertTrue(waitFor { shadowOf(editor).nextStartedActivity?.also { nextIntent = it } != null })
        val next = Robolectric.buildActivity(ThreeCheckPublishNextActivity::class.java, nextIntent).setup().get()

        // the creator, picked on the creator list that the next step opens for a result
        next.findViewById<View>(R.id.llChooseCreator).performClick()
        val pick = shadowOf(next).nextStartedActivityForResult
        val creators = Robolectric.buildActivity(ThreeCheckSelectCreatorActivity::class.java, pick.intent).setup().get()
        assertTrue(waitFor { creators.rows() > 0 })
        creators.window.decorView.lists().first { (it.adapter?.itemCount ?: 0) > 0 }.let { it.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        shadowOf(next).receiveResult(pick.intent, shadowOf(creators).resultCode, shadowOf(creators).resultIntent)

        // the channel, ticked in the channel dialog
        assertTrue(waitFor { next.mViewModel.categoryList != null })
        next.findViewById<View>(R.id.llChooseChannel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.lists().first().let { waitFor { it.childCount > 0 }; it.getChildAt(0).performClick() }
        dialog.findViewById<View>(R.id.tvConfirm).performClick()

        next.findViewById<View>(R.id.btn_publish).performClick()
        assertTrue(waitFor { server.db.where("manuscripts", "nmTitle", "城东夜市开张").isNotEmpty() })
    }

    @Test
    fun aReaderCannotSubmitToTheThreeCheck() {
        var failed = false
        ThreeCheckPublishViewModel(app).publishArticle(ThreeCheckNewsModel(nmTitle = "越权稿件", nmType = 1), {}, { failed = true })
        assertTrue(waitFor { failed })
        assertTrue(server.db.where("manuscripts", "nmTitle", "越权稿件").isEmpty())
    }

    @Test
    fun reviewerReturnsAManuscriptWithItsReason() {
        loginAs("1004")
        val vm = AuditDetailVM(app)
        var model: ThreeCheckNewsModel? = null
        vm.getModel(9001) { model = it }
        assertTrue(waitFor { model != null })
        var returned = false
        vm.operateReturn(9001, "标题需核实", "1004", "王编辑") { returned = true }
        assertTrue(waitFor { returned })
        assertEquals(2, server.db.find("manuscripts", "id", "9001")!!.get("nmStatus").asInt)
    }

    @Test
    fun theDraftLibraryListsMyManuscripts() {
        loginAs("1004")
        val lib = Robolectric.buildActivity(DraftLibActivity::class.java).setup().get()
        assertTrue(waitFor { lib.shows("城东社区公园开放首日人气旺") })
        assertTrue(lib.shows("审核中"))
    }

    @Test
    fun approverAgreesOnTheTaskScreen() {
        loginAs("1004")
        GlobalData.threeCheckUserId = "1004" // as the Mine page sets it with the staff permissions
        val detail = Robolectric.buildActivity(OAApproveDetailActivity::class.java,
            Intent(app, OAApproveDetailActivity::class.java).putExtra("taskId", "oa1")).setup().get()
        assertTrue(waitFor { detail.shows("李明的请假申请") })
        val agree = detail.findViewById<View>(R.id.tvAgree)
        assertTrue(agree.isEnabled)
        agree.performClick()
        detail.dialogBinding.etContent.setText("同意")
        detail.dialogBinding.tvConfirm.performClick()
        assertTrue(waitFor { server.db.find("oaTasks", "id", "oa1")!!.get("status").asInt == 1 })
    }

    @Test
    fun approverAgreesOnceAndTheTaskIsDone() {
        loginAs("1004")
        val vm = OAApproveDetailVM(app)
        var detail: OAApproveDetailModel? = null
        vm.getOADetail("oa1", { detail = it })
        assertTrue(waitFor { detail != null })
        assertEquals("李明的请假申请", detail!!.basic?.title)

        var agreed = false
        vm.operate(OAOperateModel("oa1", content = "同意", status = 1)) { agreed = true }
        assertTrue(waitFor { agreed })
        assertEquals(1, server.db.find("oaTasks", "id", "oa1")!!.get("status").asInt)

        var again = false
        vm.operate(OAOperateModel("oa1", status = 2)) { again = true }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(!again)
        assertEquals(1, server.db.find("oaTasks", "id", "oa1")!!.get("status").asInt)
    }

    @Test
    fun staffClocksInAndTheDayShowsTheRecord() {
        loginAs("1004")
        val vm = AttendanceClockInVM(app)
        var ruleId: String? = null
        vm.getCurrentInfo(121.14, 28.86) { ruleId = it?.id }
        assertTrue(waitFor { ruleId != null })
        var clocked: String? = null
        vm.attendanceClockIn(AttendanceClockInModel(ruleId!!, latitude = 28.86, longitude = 121.14)) { clocked = it?.clockTime }
        assertTrue(waitFor { clocked != null })

        var count = -1
        AttendanceClockListVM(app).getDayList(ruleId!!, clocked!!) { count = it?.count ?: -1 }
        assertTrue(waitFor { count >= 1 })
    }

    @Test
    fun clockInScreenShowsTheDayWhenLocationIsOff() {
        loginAs("1004")
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
        val clock = Robolectric.buildActivity(AttendanceClockInActivity::class.java).setup().get()
        assertTrue(waitFor { clock.shows("新闻中心考勤") })
        assertTrue(clock.shows("手机定位服务被关闭"))
    }

    @Test
    fun serviceHallListsTheServices() {
        val hall = Robolectric.buildActivity(OneStepServiceHallActivity::class.java, Intent()).setup().get()
        assertTrue(waitFor { hall.shows("社保服务") })
        assertNotNull(hall.window.decorView.lists().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 })
    }
}
