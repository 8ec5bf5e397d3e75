package com.ralnenor.module_main.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.NewsDetailActivity
import com.ralnenor.module_main.activity.SelectAreaForChannelActivity
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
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

/** J06 home channels feed, J08 city channel with weather and area pick, J09 follow feed: the home tab's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeNewsJobsTest : ServerTest() {

    /** Hosts the page in an activity, as MainActivity hosts the home tab. */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Taps the text as a finger would: the nearest view with a click listener takes it. */
    private fun Activity.tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(window.decorView)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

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
        val city = host(LocateWeatherFragment(ChannelItem("101", "临海", type = "city", category_type = "city")))
        assertTrue(waitFor { city.shows("城东新建社区公园今日开放") && city.shows("26°") })

        city.findViewById<View>(R.id.tvSwitch).performClick()
        val area = city.startedForResult()
        assertTrue(area is SelectAreaForChannelActivity && waitFor { area.shows("城西区") })
        area.tap("城西区")
        area.handBack()
        assertTrue(waitFor { server.db.find("channels", "type", "city")["uuid"].asString == "202" })
        assertTrue(waitFor { city.shows("23°") && city.shows("城西区开展防汛应急演练") && !city.shows("城东新建社区公园今日开放") })
    }

    @Test
    fun followFeedListsTheItemsOfFollowedAccounts() {
        JobTest.loginAs(server, "1001")
        val follow = host(FollowFragment())
        assertTrue(waitFor { follow.shows("图集｜古城墙下的春日花海") })
        assertTrue(follow.shows("城市生活家"))
    }
}
