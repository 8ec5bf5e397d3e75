package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.little_report.LittleJournalistStationActivity
import com.ralnenor.module_main.little_report.LittleJournalistStationDetailActivity
import com.ralnenor.module_main.little_report.LittleReportHomeActivity
import com.ralnenor.module_main.little_report.ReporterInfoEditActivity
import com.ralnenor.module_main.little_report.ReporterPeopleDetailActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.rows
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store

/**
 * Boards, reporters and activities against the stand-in server: leader board (J50), leader message
 * (J51), at-series list and detail (J52), writing (J53), management (J54), consumer rights (J55),
 * hot reports (J56), reporter stations (J57), reporter profile (J58), my sign-ups (J60).
 */
@RunWith(RobolectricTestRunner::class)
class BoardScreensTest : ServerTest() {

    @After
    fun tearDown() {
        GlobalData.certStatus = 0
        GlobalData.atSeriesId = ""
    }

    private fun loginAs(userId: String) = JobTest.loginAs(server, userId)

    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T =
        Robolectric.buildActivity(cls, Intent().apply {
            extras.forEach { (k, v) ->
                when (v) {
                    is Int -> putExtra(k, v)
                    is Boolean -> putExtra(k, v)
                    else -> putExtra(k, v.toString())
                }
            }
        }).setup().get()

    /** The view that shows text. */
    private fun View.viewWith(text: String): View {
        fun View.find(): View? = when {
            this is TextView && this.text.contains(text) -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
            else -> null
        }
        return find()!!
    }

    private fun Activity.viewWith(text: String) = window.decorView.viewWith(text)

    /** Taps the text, as a user does: the click goes to the view (or the nearest parent) that takes clicks. */
    private fun View.tap(text: String) {
        var v = viewWith(text)
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    private fun Activity.tap(text: String) = window.decorView.tap(text)

    /** Taps the text once its row is laid out. */
    private fun View.tapWhenShown(text: String) {
        assertTrue(waitFor { runCatching { viewWith(text) }.isSuccess })
        tap(text)
    }

    /** The text field inside a form row. */
    private fun View.edit(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).edit() } }

    /** Taps the picker field until its dialog opens (its choices load in the background), taps the choices, confirms. */
    private fun Activity.pick(field: Int, vararg choices: String) {
        assertTrue(waitFor {
            findViewById<View>(field).performClick()
            ShadowDialog.getLatestDialog()?.isShowing == true
        })
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        choices.forEach { dialog.tapWhenShown(it) }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(waitFor { !ShadowDialog.getLatestDialog().isShowing })
    }

    /** Taps the list row that shows text, as a user does. */
    private fun Activity.tapRow(text: String) {
        var row = viewWith(text)
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /** The screen that screen started, set up from the intent it started it with. */
    private fun <T : Activity> next(screen: Activity, cls: Class<T>): T {
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun leaderBoardListsTheMessagesAndOpensOne() {
        val screen = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { screen.shows("城东路口红绿灯时间太短") })
        screen.tapRow("城东路口红绿灯时间太短")
        val detail = next(screen, LeaderMessageDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("城东大道与人民路口行人绿灯只有15秒") && detail.rows() > 0 })
    }

    @Test
    fun leaderBoardOpensMyMessages() {
        loginAs("1001")
        val screen = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { screen.shows("城东路口红绿灯时间太短") })
        screen.findViewById<View>(R.id.tvProgressSearch).performClick()
        val mine = next(screen, MyMessageActivity::class.java)
        assertTrue(waitFor { mine.shows("公交站牌信息过时") })
    }

    @Test
    fun leaderMessageIsWrittenWithItsPickersAndShowsOnTheBoard() {
        loginAs("1001")
        GlobalData.certStatus = 2 // the user's identity is verified
        val board = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { board.shows("城东路口红绿灯时间太短") })
        board.findViewById<View>(R.id.tvMessage).performClick()
        val write = next(board, LeaderMessageWriteActivity::class.java)
        ShadowDialog.getLatestDialog().window!!.decorView.tap("确定")
        write.findViewById<EditText>(R.id.etTitle).setText("人民路北段路灯不亮")
        write.findViewById<EditText>(R.id.etContent).setText("路灯已经一周不亮，夜间行走不便。")
        write.pick(R.id.tvCategory, "建议")
        write.pick(R.id.tvArea, "城乡建设", "道路交通")
        write.pick(R.id.tvLeader, "临海市", "市长")
        write.findViewById<View>(R.id.tvNextStep).performClick()
        val check = next(write, LeaderMessageWriteCheckActivity::class.java)
        assertTrue(check.shows("人民路北段路灯不亮"))
        check.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(waitFor { check.isFinishing && write.isFinishing })
        val written = server.db.find("boardMessages", "title", "人民路北段路灯不亮")
        assertEquals(listOf("3", "11", "11"), listOf("classify_id", "field_id", "leader_id").map { Store.str(written, it) })
        val again = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { again.shows("人民路北段路灯不亮") })
    }

    @Test
    fun atSeriesListOpensTheMessage() {
        val list = open(AtMessageListActivity::class.java, "leaderMessageId" to "at1")
        assertTrue(waitFor { list.shows("小区门口垃圾未及时清运") })
        list.tapRow("小区门口垃圾未及时清运")
        val detail = next(list, AtDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("幸福小区南门垃圾桶已满三天") })
    }

    @Test
    fun atMessageIsWrittenWithItsClassification() {
        loginAs("1001")
        val screen = open(AtSeriesWriteActivity::class.java, "seriesId" to "at1")
        assertTrue(waitFor { screen.shows("环境卫生") })
        screen.findViewById<EditText>(R.id.etTitle).setText("人民路北段路灯不亮")
        screen.findViewById<EditText>(R.id.etContent).setText("路灯已经一周不亮，夜间行走不便。")
        screen.viewWith("环境卫生").performClick()
        screen.findViewById<View>(R.id.tvNextStep).performClick()
        assertTrue(waitFor { screen.isFinishing })
        val written = server.db.find("atMessages", "title", "人民路北段路灯不亮")
        assertEquals("环境卫生", Store.str(written, "classifyName"))
    }

    @Test
    fun managerSeesTheSeriesMessages() {
        loginAs("1004")
        val screen = open(AtSeriesManageActivity::class.java)
        assertTrue(waitFor { screen.rows() > 0 })
    }

    @Test
    fun managerTakesAMessageOffline() {
        loginAs("1004")
        val detail = open(AtDetailActivity::class.java, "leaderMessageId" to "4001", "isManager" to true)
        assertTrue(waitFor { detail.shows("幸福小区南门垃圾桶已满三天") })
        detail.findViewById<View>(R.id.tvManagerOnLine).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(waitFor { server.db.find("atMessages", "id", "4001").get("online").asBoolean == false })
    }

    @Test
    fun managerAssignsAMessageAndRepliesToIt() {
        loginAs("1004")
        GlobalData.atSeriesId = "at1" // the series the Mine tab loads for its manager menu
        val detail = open(AtDetailActivity::class.java, "leaderMessageId" to "4001", "isManager" to true)
        assertTrue(waitFor { detail.shows("幸福小区南门垃圾桶已满三天") })
        detail.findViewById<View>(R.id.tvManagerGiveTo).performClick()
        val giving = Robolectric.buildActivity(AtSeriesGiveActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
        val give = giving.get()
        give.findViewById<View>(R.id.llGiveTo).performClick()
        val people = next(give, AtSeriesGiveToListActivity::class.java)
        assertTrue(waitFor { people.shows("王编辑") })
        people.tapRow("王编辑")
        giving.pause().resume()
        give.findViewById<EditText>(R.id.etGive).setText("请环卫所今日清运。")
        give.findViewById<View>(R.id.btGive).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(waitFor { give.isFinishing })
        assertEquals("1004", Store.str(server.db.find("atMessages", "id", "4001"), "assignToUserId"))

        detail.findViewById<View>(R.id.tvManagerReply).performClick()
        val reply = next(detail, AtSeriesReplyActivity::class.java)
        reply.findViewById<View>(R.id.llReplyStatus).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.tapWhenShown("已回复")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        reply.findViewById<TextView>(R.id.tvReplyName).text = "城东环卫所" // typed in: the field takes input
        reply.findViewById<EditText>(R.id.etGive).setText("垃圾已于今日清运完毕。")
        reply.findViewById<View>(R.id.btReply).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(waitFor { reply.isFinishing })
        val again = open(AtDetailActivity::class.java, "leaderMessageId" to "4001")
        assertEquals("垃圾已于今日清运完毕。", Store.str(server.db.find("atReplies", "replyStatus", "2"), "context"))
        // the detail's reply record lists the earlier reply, the assignment and the new reply
        assertTrue(waitFor { again.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 3 })
    }

    @Test
    fun consumerBoardListsComplaintsAndOpensOne() {
        val screen = open(ConsumerRightBoardActivity::class.java, "seriesId" to "rights")
        assertTrue(waitFor { screen.shows("网购家电迟迟不发货") })
        screen.tapRow("网购家电迟迟不发货")
        val detail = next(screen, ConsumerRightDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("下单20天仍未发货") })
    }

    @Test
    fun complaintIsWrittenAndListedOnTheBoard() {
        loginAs("1001")
        GlobalData.certStatus = 2 // the user's identity is verified
        val board = open(ConsumerRightBoardActivity::class.java, "seriesId" to "rights")
        assertTrue(waitFor { board.shows("网购家电迟迟不发货") })
        board.findViewById<View>(R.id.tvMessage).performClick()
        val write = next(board, ConsumerWriteActivity::class.java)
        write.findViewById<EditText>(R.id.etTitle).setText("外卖商家拒绝退款")
        write.findViewById<EditText>(R.id.etContent).setText("餐品送错，商家拒不退款。")
        write.pick(R.id.tvLeader, "餐饮")
        write.findViewById<View>(R.id.tvArea).performClick() // the map page answers with the place picked
        val asked = shadowOf(write).nextStartedActivityForResult
        shadowOf(write).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra("locationName", "城东路18号").putExtra("locaiton", "121.14,28.86"))
        write.findViewById<ViewGroup>(R.id.tvBusiness).edit()!!.setText("某外卖店")
        write.findViewById<View>(R.id.tvNextStep).performClick()
        val check = next(write, ConsumerWriteCheckActivity::class.java)
        check.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(waitFor { check.isFinishing && write.isFinishing })
        val again = open(ConsumerRightBoardActivity::class.java, "seriesId" to "rights")
        assertTrue(waitFor { again.shows("外卖商家拒绝退款") })
    }

    @Test
    fun hotReportsShowTheirCategoriesAndNews() {
        val screen = open(HotReportActivity::class.java, "fatherId" to "g1")
        assertTrue(waitFor { screen.shows("民生") && screen.shows("城东新建社区公园今日开放") })
    }

    @Test
    fun littleReporterHomeShowsTheReportsByBlock() {
        val screen = open(LittleReportHomeActivity::class.java)
        assertTrue(waitFor { screen.shows("城东新建社区公园今日开放") })
    }

    @Test
    fun reporterStationsAreListedAndOpenWithTheirNews() {
        val screen = open(LittleJournalistStationActivity::class.java)
        assertTrue(waitFor { screen.shows("城东小学") && screen.shows("12粉丝") })
        screen.tapRow("城东小学")
        val detail = next(screen, LittleJournalistStationDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("城西区开展防汛应急演练") })
    }

    @Test
    fun reporterEditsTheGradeAndSubmitsTheProfile() {
        loginAs("1005")
        val screen = open(ReporterPeopleDetailActivity::class.java)
        assertTrue(waitFor { screen.shows("赵一") && screen.shows("五年级") })
        screen.tap("五年级")
        val asked = shadowOf(screen).peekNextStartedActivityForResult()
        val editor = next(screen, ReporterInfoEditActivity::class.java)
        editor.findViewById<EditText>(R.id.etInput).setText("六年级")
        editor.findViewById<View>(R.id.tvComplete).performClick()
        shadowOf(screen).receiveResult(asked.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        screen.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("六年级", Store.str(server.db.find("reporters", "userId", "1005"), "grade"))
    }

    @Test
    fun mySignUpsListTheOrders() {
        loginAs("1001")
        val screen = open(ActivitiesMySignUpActivity::class.java)
        assertTrue(waitFor { screen.rows() > 0 })
    }
}
