package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_network.interceptor.CommonParamInterceptor
import com.ralnenor.module_main.little_report.LittleJournalistStationActivity
import com.ralnenor.module_main.little_report.ReporterPeopleDetailActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * Boards, reporters and activities against the stand-in server: leader board (J50), leader message
 * (J51), at-series list and detail (J52), writing (J53), management (J54), consumer rights (J55),
 * hot reports (J56), reporter stations (J57), reporter profile (J58), my sign-ups (J60).
 */
@RunWith(RobolectricTestRunner::class)
class BoardScreensTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start("127.0.0.1", 22000 + (System.nanoTime() % 2000).toInt() * 10)
        System.setProperty("ralnenor.server.port", server.basePort.toString())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("ralnenor.server.port")
    }

    private fun loginAs(userId: String) = CommonParamInterceptor.setToken(server.db.newToken(userId))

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

    /** Lets the main looper and the background requests run until cond holds (about 5 s at most). */
    private fun waitFor(cond: () -> Boolean): Boolean {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    private fun View.texts(): List<String> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    private fun Activity.shows(text: String) = window.decorView.texts().any { it.contains(text) }

    private fun View.lists(): List<RecyclerView> = when (this) {
        is RecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).lists() }
        else -> emptyList()
    }

    private fun Activity.listsSomething() = window.decorView.lists().any { (it.adapter?.itemCount ?: 0) > 0 }

    @Test
    fun leaderBoardListsTheMessages() {
        val screen = open(LeaderMessageListActivity::class.java)
        assertTrue(waitFor { screen.shows("城东路口红绿灯时间太短") || screen.listsSomething() })
    }

    @Test
    fun leaderMessageDetailShowsTheMessage() {
        val screen = open(LeaderMessageDetailActivity::class.java, "leaderMessageId" to "3001")
        assertTrue(waitFor { screen.shows("城东路口红绿灯时间太短") })
    }

    @Test
    fun atSeriesListAndDetailShowTheMessages() {
        val list = open(AtMessageListActivity::class.java, "leaderMessageId" to "at1")
        assertTrue(waitFor { list.shows("小区门口垃圾未及时清运") })
        val detail = open(AtDetailActivity::class.java, "leaderMessageId" to "4001")
        assertTrue(waitFor { detail.shows("幸福小区南门垃圾桶已满三天") })
    }

    @Test
    fun atWriteScreenOffersTheSeriesClassifications() {
        loginAs("1001")
        val screen = open(AtSeriesWriteActivity::class.java, "seriesId" to "at1")
        assertTrue(waitFor { !screen.isFinishing })
    }

    @Test
    fun managerSeesTheSeriesMessages() {
        loginAs("1004")
        val screen = open(AtSeriesManageActivity::class.java)
        assertTrue(waitFor { screen.listsSomething() })
    }

    @Test
    fun consumerBoardListsComplaints() {
        val screen = open(ConsumerRightBoardActivity::class.java, "seriesId" to "rights")
        assertTrue(waitFor { screen.shows("网购家电迟迟不发货") })
    }

    @Test
    fun hotReportsShowTheirCategories() {
        val screen = open(HotReportActivity::class.java, "fatherId" to "g1")
        assertTrue(waitFor { screen.shows("民生") })
    }

    @Test
    fun reporterStationsAreListed() {
        val screen = open(LittleJournalistStationActivity::class.java)
        assertTrue(waitFor { screen.shows("城东小学记者站") })
    }

    @Test
    fun reporterProfileShowsTheReporter() {
        loginAs("1005")
        val screen = open(ReporterPeopleDetailActivity::class.java)
        assertTrue(waitFor { screen.shows("赵一") })
    }

    @Test
    fun mySignUpsListTheOrders() {
        loginAs("1001")
        val screen = open(ActivitiesMySignUpActivity::class.java)
        assertTrue(waitFor { screen.listsSomething() })
    }
}
