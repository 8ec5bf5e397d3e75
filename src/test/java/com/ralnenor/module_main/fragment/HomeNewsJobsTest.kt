package com.ralnenor.module_main.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.NewsDetailActivity
import com.ralnenor.module_main.activity.SelectAreaForChannelActivity
import com.ralnenor.module_main.adapter.HomeFollowNewsAdapter
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import com.ralnenor.module_main.widget.video.LiveCoverRadiusVideo
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Home channels feed, city channel with weather and area pick, follow feed: the home tab's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeNewsJobsTest : ServerTest() {

    /** Taps the text as a finger would: the nearest view with a click listener (or the tab) takes it. */
    private fun Activity.tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(window.decorView)
        while (v != null && !v.hasOnClickListeners() && v !is TabLayout.TabView) v = v.parent as? View
        v!!.performClick()
    }

    /** What the home page's city channel shows (the other channels' pages stay beside it). */
    private fun Activity.cityPage(): String = (this as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LocateWeatherFragment>().firstOrNull()?.view?.texts().orEmpty().joinToString("|")

    @Test
    fun homeShowsTheChannelsAndTheRecommendFeedWhoseItemsOpen() {
        val home = JobTest.launch(MainActivity::class.java)  // the home tab is the first
        assertTrue(waitFor { home.shows("城东新建社区公园今日开放") })
        assertTrue(home.shows("财经"))
        home.tap("城东新建社区公园今日开放")
        val started = shadowOf(home).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun cityChannelShowsWeatherAndLocalNewsAndSwitchesArea() {
        val city = JobTest.launch(MainActivity::class.java)
        assertTrue(waitFor { city.shows("临海") })
        city.tap("临海")  // the city channel's tab on the home page
        assertTrue(waitFor { city.cityPage().let { "城东新建社区公园今日开放" in it && "26°" in it } })

        city.findViewById<View>(R.id.tvSwitch).performClick()
        val area = city.startedForResult()
        assertTrue(area is SelectAreaForChannelActivity && waitFor { area.shows("城西区") })
        area.tap("城西区")
        area.handBack()
        assertTrue(waitFor { server.db.find("channels", "type", "city")["uuid"].asString == "202" })
        assertTrue(waitFor { city.cityPage().let { "23°" in it && "城西区开展防汛应急演练" in it && "城东新建社区公园今日开放" !in it } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))  // a second later, past the tap's debounce
        city.findViewById<View>(R.id.tvSwitch).performClick()
        val again = city.startedForResult()
        assertTrue(waitFor { "城西区" in again.findViewById<View>(R.id.rvRecent).texts() })  // the area picked, among the recent ones
    }

    @Test
    fun followFeedListsTheItemsOfFollowedAccounts() {
        JobTest.loginAs(server, "1001")
        val follow = JobTest.launch(MainActivity::class.java)
        assertTrue(waitFor { follow.shows("关注") })
        follow.tap("关注")  // the follow channel's tab on the home page
        assertTrue(waitFor { follow.shows("图集｜古城墙下的春日花海") })
        assertTrue(follow.shows("城市生活家"))
    }

    @Test
    fun followFeedVideoCardsPlayAtTheirRowsPositions() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val video = { FollowModel(nickname = "城市生活家", list = listOf(HomeNewsBean(n_type = N_TYPE_VIDEO, n_resource_url = listOf("v.mp4")))) }
        val list = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            adapter = HomeFollowNewsAdapter { _, _ -> }.apply { setNewInstance(mutableListOf(video(), video())) }
        }
        host.setContentView(list)
        // The follow page releases a playing video once the row at its play position leaves the screen.
        for (row in 0..1) {
            list.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(row, list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<LiveCoverRadiusVideo>(R.id.lcvVideo).playPosition)
        }
    }
}
