/*
 * Feeds one fixed page into HomeFeedViewModel and reads back the rows it builds, to pin down how
 * each channel lays the page out. rows() marks the load as a refresh and hands the parsed page to
 * handleListData with a channel id. It idles the main looper so the posted list arrives, then
 * copies the list. The page has two top items and one news item, and the news item has cover type
 * 2, which the short video channel treats specially.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.ralnenor.module_main.model.HomeFeedModel
import com.ralnenor.module_main.model.HomeNewsType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed rules the channels feed rests on: how a refreshed page places its top items and types short videos. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedRulesTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Top items have nmType 1. The single news item has nmType 2 and nmCoverType 2.
     */
    private val page = """{"top":[{"nmId":"1","nmType":1},{"nmId":"2","nmType":1}],
        "news":[{"nmId":"3","nmType":2,"nmCoverType":2}]}"""

    /**
     * A new view model for every call, so nothing from one channel's page carries over into
     * another's.
     */
    private fun rows(channel: String) = HomeFeedViewModel(app).run {
        // With isRefresh set, the page replaces the list rather than being appended to it.
        isRefresh = true
        handleListData(Gson().fromJson(page, HomeFeedModel::class.java), channel)
        // The rows arrive in listData through the main looper, so it has to run before the value
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        listData.value!!.toList()
    }

    @Test
    fun recommendChannelGathersTopItemsInOneRow() {
        val rows = rows("-2")
        // For channel "-2", the two top items become one TopNews row carrying both in top_list,
        // followed by the news row, which makes two rows.
        assertEquals(2, rows.size)
        assertEquals(HomeNewsType.TopNews, rows[0]!!.app_news_type)
        assertEquals(2, rows[0]!!.top_list!!.size)
    }

    @Test
    fun otherChannelsListTopItemsAheadOfTheNews() {
        // Channel 104 keeps every item as its own row, with the top items first in the page's
        // order and then the news.
        assertEquals(listOf("1", "2", "3"), rows("104").map { it!!.n_id })
    }

    @Test
    fun shortVideoChannelTypesVideosWithVerticalCoversAsShortVideos() {
        // In channel "-3", the nmType 2 item with cover type 2 is the last row and is typed
        // SHORT_VIDEO.
        assertEquals(HomeNewsType.SHORT_VIDEO, rows("-3").last()!!.app_news_type)
    }
}
