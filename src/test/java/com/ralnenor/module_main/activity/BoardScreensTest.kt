/*
 * Drives the board, reporter and activity screens end to end with Robolectric against the server
 * that ServerTest supplies, checking both what the screens show and what lands in server.db. The
 * private helpers find views by a substring of their text, tap them through the nearest clickable
 * ancestor, and pick from dialogs whose rows load in the background, polling through
 * JobTest.waitFor. Screen-to-screen moves go through next(), which consumes the intent the
 * previous screen started and launches it. The last test uses restored() to rebuild screens from
 * saved state.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.fragment.ServiceHomeFragment
import com.ralnenor.module_main.js.AndroidLoginInterface
import com.ralnenor.module_main.little_report.LittleJournalistStationActivity
import com.ralnenor.module_main.little_report.LittleJournalistStationDetailActivity
import com.ralnenor.module_main.little_report.ReporterInfoEditActivity
import com.ralnenor.module_main.little_report.ReporterPeopleDetailActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.rows
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

/**
 * Boards, reporters and activities against the stand-in server: leader board, leader message,
 * the service tab's At board and its detail, writing, management, consumer
 * rights, hot reports, reporter stations, reporter profile, activity sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class BoardScreensTest : ServerTest() {

    /**
     * Signs the given user in on the test server before a screen is opened; the tests that skip it
     * run without an explicit login.
     */
    private fun loginAs(userId: String) = JobTest.loginAs(server, userId)

    /**
     * Builds and fully sets up the activity. Int and Boolean extras keep their type, and every
     * other value is stored as its toString(), so an extra such as "seriesId" to "at1" arrives as
     * a String.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T =
        Robolectric.buildActivity(cls, Intent().apply {
            // Each pair is destructured into a key and a value, and the when picks the putExtra
            // overload for the value's runtime type.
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
        // Depth-first and pre-order, children in index order, so the first match in layout order
        // wins. Visibility is not checked, and "城东" would also match a view showing "城东小学".
        fun View.find(): View? = when {
            // A TextView that does not match is no ViewGroup, so it ends in null and its search
            // stops there.
            this is TextView && this.text.contains(text) -> this
            // firstNotNullOfOrNull stops at the first child subtree that yields a match.
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
            else -> null
        }
        // Throws when no view holds the text; tapWhenShown depends on that throw to tell "not yet
        // shown" from "shown".
        return find()!!
    }

    /**
     * Searches the whole window from its decor view, including the action bar and any overlays.
     */
    private fun Activity.viewWith(text: String) = window.decorView.viewWith(text)

    /** Taps the text, as a user does: the click goes to the view (or the nearest parent) that takes clicks. */
    private fun View.tap(text: String) {
        // The match is usually a bare label inside a row whose container owns the click listener.
        var v = viewWith(text)
        // The walk climbs until it reaches a clickable view; if none exists up to the decor view,
        // the cast of its non-View parent throws.
        while (!v.isClickable) v = v.parent as View
        // performClick calls the listener directly, with no touch events dispatched.
        v.performClick()
    }

    /**
     * Lets tests tap by text on a whole screen rather than on a single view.
     */
    private fun Activity.tap(text: String) = window.decorView.tap(text)

    /** Taps the text once its row is laid out. */
    private fun View.tapWhenShown(text: String) {
        // The runCatching swallows viewWith's throw while the row is absent, and the assert fails
        // the test if waitFor gives up.
        assertTrue(waitFor { runCatching { viewWith(text) }.isSuccess })
        // Searches again after the wait, so the tap hits whatever view matches at that moment.
        tap(text)
    }

    /** In the dialog showing, taps the rows that show the texts (they load in the background), then its confirm button. */
    private fun inDialog(vararg texts: String, confirm: Int? = R.id.tvConfirm) {
        // Works on the most recently created dialog, so it must be called after the action that
        // opens that dialog.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The texts are tapped in order, each waited for, which suits tiered lists whose next
        // level loads after the previous tap.
        texts.forEach { dialog.tapWhenShown(it) }
        // A null confirm only taps the rows, for dialogs that close on their own row; with no
        // texts, only the confirm button is clicked.
        confirm?.let { dialog.findViewById<View>(it).performClick() }
    }

    /** Taps the picker field until its dialog opens (its choices load in the background), picks the choices. */
    private fun Activity.pick(field: Int, vararg choices: String) {
        // The click repeats on each poll because the field may not open its dialog until its
        // choices have loaded.
        assertTrue(waitFor {
            // An earlier pick's dialog stays the latest dialog, but it is dismissed, so the loop
            // keeps clicking until a new one shows.
            findViewById<View>(field).performClick()
            // The safe call covers the state before any dialog has been created.
            ShadowDialog.getLatestDialog()?.isShowing == true
        })
        // Picker dialogs use tv_confirm, unlike the tvConfirm default used by the other dialogs.
        inDialog(*choices, confirm = R.id.tv_confirm)
        // Waiting for the dismissal keeps the next pick from mistaking this dialog for its own.
        assertTrue(waitFor { !ShadowDialog.getLatestDialog().isShowing })
    }

    /** The screen that screen started, set up from the intent it started it with. */
    private fun <T : Activity> next(screen: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's record, so each recorded start
        // can be taken once.
        val intent = shadowOf(screen).nextStartedActivity
        // Fails fast when the screen started something other than the expected class.
        assertEquals(cls.name, intent.component?.className)
        // The new screen gets the exact intent, so extras set by the caller, such as message ids,
        // reach it.
        return JobTest.launch(cls, intent)
    }

    /** The screen as the system gives it back after the app's process was killed in the background: made anew from its saved state. */
    private fun <T : Activity> ActivityController<T>.restored(): T {
        // The Bundle collects what onSaveInstanceState writes between pause and stop.
        val state = Bundle()
        // The old instance is destroyed before the new one is built, as when the process dies;
        // nothing carries over except the bundle.
        pause().saveInstanceState(state).stop().destroy()
        // A fresh instance of the same class with the same intent; setup(state) hands the bundle
        // to onCreate and onRestoreInstanceState.
        return Robolectric.buildActivity(get().javaClass, intent).setup(state).get()
    }

    @Test
    fun leaderBoardListsTheMessagesAndOpensOne() {
        // The board is opened with no loginAs call.
        val screen = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { screen.shows("城东路口红绿灯时间太短") })
        screen.tap("城东路口红绿灯时间太短")
        // The tap on the list row must start the detail screen; next() fails otherwise.
        val detail = next(screen, LeaderMessageDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("城东大道与人民路口行人绿灯只有15秒") && detail.rows() > 0 })
    }

    @Test
    fun leaderBoardOpensMyMessages() {
        loginAs("1001")
        val screen = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { screen.shows("城东路口红绿灯时间太短") })
        // Clicking the tvProgressSearch view is what starts MyMessageActivity here.
        screen.findViewById<View>(R.id.tvProgressSearch).performClick()
        val mine = next(screen, MyMessageActivity::class.java)
        assertTrue(waitFor { mine.shows("公交站牌信息过时") })
        // Checked once, after the wait above has seen the list load, so the absence is not a race.
        assertFalse(mine.shows("小区门口垃圾未及时清运")) // another user's message
    }

    @Test
    fun leaderMessageIsWrittenWithItsPickersAndShowsOnTheBoard() {
        loginAs("1006") // a certified user: the Mine tab learns it
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_tab_me).performClick()
        // GlobalData.certStatus is process-wide state filled in as the Mine tab opens, so it must
        // reach 2 before the board's write path runs.
        assertTrue(waitFor { GlobalData.certStatus == 2 })
        val board = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { board.shows("城东路口红绿灯时间太短") })
        board.findViewById<View>(R.id.tvMessage).performClick()
        val write = next(board, LeaderMessageWriteActivity::class.java)
        // The write screen opens a dialog on start that closes through its row text, so no confirm
        // id is clicked.
        inDialog("确定", confirm = null)
        write.findViewById<EditText>(R.id.etTitle).setText("人民路北段路灯不亮")
        write.findViewById<EditText>(R.id.etContent).setText("路灯已经一周不亮，夜间行走不便。")
        // The three pickers take one, two and two choices; each later choice is a deeper level
        // that loads after the earlier tap.
        write.pick(R.id.tvCategory, "建议")
        write.pick(R.id.tvArea, "城乡建设", "道路交通")
        write.pick(R.id.tvLeader, "临海市", "市长")
        write.findViewById<View>(R.id.tvNextStep).performClick()
        val check = next(write, LeaderMessageWriteCheckActivity::class.java)
        assertTrue(check.shows("人民路北段路灯不亮"))
        check.findViewById<View>(R.id.tvSubmit).performClick()
        // Submitting on the check screen finishes both it and the write screen beneath it.
        assertTrue(waitFor { check.isFinishing && write.isFinishing })
        val written = server.db.find("boardMessages", "title", "人民路北段路灯不亮")
        // The picks are stored as ids, compared as strings through Store.str.
        assertEquals(listOf("3", "11", "11"), listOf("classify_id", "field_id", "leader_id").map { Store.str(written, it) })
        val again = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { again.shows("人民路北段路灯不亮") })
    }

    @Test
    fun serviceTabOpensAHotMessageThatIsLiked() {
        loginAs("1001")
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_tab_board).performClick()
        main.window.decorView.tapWhenShown("小区门口垃圾未及时清运")
        val detail = next(main, AtDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("幸福小区南门垃圾桶已满三天") })
        detail.findViewById<View>(R.id.cb_like).performClick()
        // The like is recorded under user 1001 and message 4001.
        assertTrue(waitFor { server.db.has("atLike", "1001", "4001") })
    }

    @Test
    fun atMessageIsWrittenWithItsClassification() {
        loginAs("1001")
        // The series id arrives as a String extra through open().
        val screen = open(AtSeriesWriteActivity::class.java, "seriesId" to "at1")
        assertTrue(waitFor { screen.shows("环境卫生") })
        screen.findViewById<EditText>(R.id.etTitle).setText("人民路北段路灯不亮")
        screen.findViewById<EditText>(R.id.etContent).setText("路灯已经一周不亮，夜间行走不便。")
        // Clicks the label view itself rather than walking up to a clickable parent as tap() does.
        screen.viewWith("环境卫生").performClick()
        screen.findViewById<View>(R.id.tvNextStep).performClick()
        // The screen finishing is the sign the post succeeded.
        assertTrue(waitFor { screen.isFinishing })
        val written = server.db.find("atMessages", "title", "人民路北段路灯不亮")
        assertEquals("环境卫生", Store.str(written, "classifyName"))
    }

    @Test
    fun atSeriesScreenShowsTheSeriesAndItsPage() {
        val screen = open(AtSeriesActivity::class.java)
        assertTrue(waitFor { screen.shows("@市民热线") && screen.shows("小区门口垃圾未及时清运") })
    }

    /**
     * The whole flow runs as user 1004, the manager.
     */
    @Test
    fun managerAssignsAMessageAndRepliesToIt() {
        loginAs("1004")
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_tab_me).performClick()
        // The Mine page's manager row appears only once the data it loads has arrived, so it is
        // waited for.
        main.window.decorView.tapWhenShown("留言管理")
        val manage = next(main, AtSeriesManageActivity::class.java)
        manage.window.decorView.tapWhenShown("小区门口垃圾未及时清运")
        val detail = next(manage, AtDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("幸福小区南门垃圾桶已满三天") })
        detail.findViewById<View>(R.id.tvManagerGiveTo).performClick()
        val give = next(detail, AtSeriesGiveActivity::class.java)
        give.findViewById<View>(R.id.llGiveTo).performClick()
        // The pick comes back through the result, delivered when handBack returns to the form.
        val people = give.startedForResult()  // the person picked is read as the form comes back on top
        assertTrue(people is AtSeriesGiveToListActivity && waitFor { people.shows("王编辑") })
        people.tap("王编辑")
        people.handBack()
        give.findViewById<EditText>(R.id.etGive).setText("请环卫所今日清运。")
        // The switch decides whether the assignment remark is shown publicly.
        give.findViewById<View>(R.id.switchShow).performClick()  // 交办内容公开显示
        give.findViewById<View>(R.id.btGive).performClick()
        // With no texts, only the confirm dialog's button is clicked.
        inDialog()
        assertTrue(waitFor { give.isFinishing })
        // Picking 王编辑 stored 1004, so the person picked is the logged-in manager.
        assertEquals("1004", Store.str(server.db.find("atMessages", "id", "4001"), "assignToUserId"))

        detail.findViewById<View>(R.id.tvManagerReply).performClick()
        val reply = next(detail, AtSeriesReplyActivity::class.java)
        reply.findViewById<View>(R.id.llReplyStatus).performClick()
        // The reply status is picked in a dialog and confirmed with tvConfirm.
        inDialog("已回复")
        reply.findViewById<TextView>(R.id.tvReplyName).text = "城东环卫所" // typed in: the field takes input
        reply.findViewById<EditText>(R.id.etGive).setText("垃圾已于今日清运完毕。")
        reply.findViewById<View>(R.id.btReply).performClick()
        inDialog()
        assertTrue(waitFor { reply.isFinishing })
        // The detail is opened before the stored reply is checked, so its load runs while the
        // assert is made.
        val again = open(AtDetailActivity::class.java, "leaderMessageId" to "4001")
        // The reply is found by its status value of 2 and read back from its context field.
        assertEquals("垃圾已于今日清运完毕。", Store.str(server.db.find("atReplies", "replyStatus", "2"), "context"))
        // the detail's reply record lists the earlier reply, the assignment and the new reply
        assertTrue(waitFor { again.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 3 })
        assertTrue(again.shows("城东环卫所"))  // the reply unit typed in, not the replier's name
        val rows = again.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the laid-out children are scanned, and single() fails unless exactly one of them is
        // labelled 已交办.
        val given = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvName2).text.toString() == "已交办" }
        assertEquals("王编辑", given.findViewById<TextView>(R.id.tvName).text.toString())  // the assigner
        // The hint that a remark is private must be absent, because the switch made it public.
        assertFalse(again.shows("该交办备注不对外展示"))  // the remark is shown to all
    }

    @Test
    fun consumerBoardListsComplaintsAndOpensOne() {
        // The board reads its series from the seriesId extra.
        val screen = open(ConsumerRightBoardActivity::class.java, "seriesId" to "rights")
        assertTrue(waitFor { screen.shows("网购家电迟迟不发货") })
        screen.tap("网购家电迟迟不发货")
        val detail = next(screen, ConsumerRightDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("下单20天仍未发货") })
    }

    @Test
    fun hotReportsShowTheirCategoriesAndNews() {
        // The categories and the news both load from the fatherId extra.
        val screen = open(HotReportActivity::class.java, "fatherId" to "g1")
        assertTrue(waitFor { screen.shows("民生") && screen.shows("城东新建社区公园今日开放") })
    }

    @Test
    fun reporterStationsAreListedAndOpenWithTheirNews() {
        val screen = open(LittleJournalistStationActivity::class.java)
        // The fan count is rendered with its suffix, as "12粉丝".
        assertTrue(waitFor { screen.shows("城东小学") && screen.shows("12粉丝") })
        screen.tap("城东小学")
        val detail = next(screen, LittleJournalistStationDetailActivity::class.java)
        assertTrue(waitFor { detail.shows("城西区开展防汛应急演练") })
    }

    @Test
    fun reporterEditsTheGradeAndSubmitsTheProfile() {
        loginAs("1005")
        // Opened with no extras; the profile is the logged-in user's.
        val screen = open(ReporterPeopleDetailActivity::class.java)
        assertTrue(waitFor { screen.shows("赵一") && screen.shows("五年级") })
        screen.tap("五年级")
        // The tapped grade row opens the editor for a result.
        val editor = screen.startedForResult()
        assertTrue(editor is ReporterInfoEditActivity)
        editor.findViewById<EditText>(R.id.etInput).setText("六年级")
        editor.findViewById<View>(R.id.tvComplete).performClick()
        // The typed grade reaches the profile only through this returned result.
        editor.handBack()
        screen.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        // Submitting stores the edited grade on the reporter record of user 1005.
        assertEquals("六年级", Store.str(server.db.find("reporters", "userId", "1005"), "grade"))
    }

    @Test
    fun userWithNoReporterProfileAppliesAndGoesToReview() {
        // The user has no reporter record, so the profile starts empty apart from the account's
        // own fields.
        loginAs("1001") // no reporter record: the stand-in answers an empty one of the account
        val screen = open(ReporterPeopleDetailActivity::class.java)
        assertTrue(waitFor { screen.shows("13800000001") })
        // The name row is tapped by its label, since the field holds no value yet.
        screen.tap("小记者姓名")
        val editor = screen.startedForResult()
        editor.findViewById<EditText>(R.id.etInput).setText("张小晓")
        editor.findViewById<View>(R.id.tvComplete).performClick()
        editor.handBack()
        screen.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        // Store.num reads authStatus as a number, and 0 marks the application as under review.
        assertEquals(0, Store.num(server.db.find("reporters", "userId", "1001"), "authStatus"))  // in review
        val again = open(ReporterPeopleDetailActivity::class.java)
        // The top name comes from the account, not from the name typed into the application.
        assertTrue(waitFor { again.findViewById<TextView>(R.id.tvNameTop).text.toString() == "张晓" })  // the account's name, also once applied
    }

    @Test
    fun activitySignUpAsksForPaymentAndStaysUnpaid() {
        loginAs("1001")
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.bottom_tab_board).performClick()
        // requireView throws until the fragment has a view, so the wait for a resumed
        // ServiceHomeFragment must come first.
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is ServiceHomeFragment && it.isResumed } })
        val service = main.supportFragmentManager.fragments.first { it is ServiceHomeFragment }.requireView()
        // The entry and then the item are tapped within the fragment's own view, each once it has
        // loaded.
        service.tapWhenShown("活动")
        service.tapWhenShown("亲子陶艺体验课")
        // The fragment starts the web page through its host, so the intent is recorded on main.
        val page = next(main, WebActivity::class.java)
        // the page's sign-up made the order and hands it to the app's bridge to pay
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("android") as AndroidLoginInterface
        // Calls the bridge's pay method with an order number and a type argument.
        bridge.payByWx("A20250501001", "wx")
        // Passes when the bridge answers with this toast instead of completing a payment.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "抱歉，您尚未安装微信" })
    }

    @Test
    fun boardListsKeepWhatTheyShowWhenTheScreenIsRestored() {
        // the rankings' 办结率 tab lists the rate
        val ranking = Robolectric.buildActivity(LeaderDataActivity::class.java).setup()
        // Switching tabs changes what the saved state must hold.
        ranking.get().tap("办结率")
        assertTrue(waitFor { ranking.get().shows("100%") })
        // The rebuilt screen must show the same rate without any tap.
        val rates = ranking.restored()
        assertTrue(waitFor { rates.shows("100%") })
        // the complaints found for a word
        val search = Robolectric.buildActivity(ConsumerRightSearchActivity::class.java, Intent().putExtra("seriesId", "rights")).setup()
        search.get().findViewById<EditText>(R.id.etSearch).apply {
            setText("网购")
            // Only the key-up event is dispatched, and that alone sends the search.
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        // Of the two complaints, only one matches "网购", so the count checks the filter and not
        // just the text.
        assertTrue(waitFor { search.get().shows("网购家电迟迟不发货") && search.get().rows() == 1 })  // of the two
        val found = search.restored()
        assertTrue(waitFor { found.shows("网购家电迟迟不发货") && found.rows() == 1 })
        // a reporter station's news and reporters
        val station = Robolectric.buildActivity(LittleJournalistStationDetailActivity::class.java, Intent().putExtra("id", "61")).setup()
        assertTrue(waitFor { station.get().shows("城西区开展防汛应急演练") })
        val news = station.restored()
        assertTrue(waitFor { news.shows("城西区开展防汛应急演练") })
        // The second tab is clicked through its tab view, as a tap would, after the restore.
        news.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()  // 小记者
        assertTrue(waitFor { news.shows("3获赞") })
    }
}
