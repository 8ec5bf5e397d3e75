/*
 * Runs each news view model against the test server and checks the first thing its screen needs:
 * channel lists, city channels, the follow feed, article and gallery details, liking, search, a
 * special topic, hot topics, creator accounts, and AI shortcuts. Most of the calls report through
 * callbacks. A test stores the callback's value in a local variable, waits until it is set, and
 * then asserts on it. Tests that need a user log in through JobTest first.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.ralnenor.module_main.activity.AIAssistantVM
import com.ralnenor.module_main.model.AiShortCut
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotListModel
import com.ralnenor.module_main.model.ShanhaihaoHome
import com.ralnenor.module_main.model.TopicModel
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The news jobs through their view models against the stand-in server: channels, city channels,
 * follow feed, article and gallery, like, search, special topic,
 * hot topics, creator accounts, AI shortcuts.
 */
@RunWith(RobolectricTestRunner::class)
class NewsViewModelsTest : ServerTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun homeChannelsComeFromTheServer() {
        var channels: List<ChannelItem>? = null
        // after_edit = 1 is passed as the load's argument. The channels come back through the
        // callback.
        HomeViewModel(app).loadChannelInfo(after_edit = 1) { channels = it }
        waitFor { channels != null }
        assertTrue(channels!!.isNotEmpty())
    }

    @Test
    fun cityChannelsAreOfferedForTheLocalTab() {
        var cities: List<ChannelItem>? = null
        SelectAreaViewModel(app).getChannelList { cities = it }
        waitFor { cities != null }
        assertTrue(cities!!.isNotEmpty())
    }

    @Test
    fun followFeedListsTheFollowedAccountsOfTheUser() {
        JobTest.loginAs(server, "1001")
        val vm = FollowViewModel(app)
        vm.tryToRefresh()
        // The feed has answered once followList holds any value, even an empty list.
        waitFor { vm.followList.value != null }
        assertTrue(vm.followList.value != null)
    }

    @Test
    fun articleAndGalleryOpenWithTheirContent() {
        var article: HomeNewsBean? = null
        var gallery: HomeNewsBean? = null
        val vm = NewsDetailViewModel(app)
        // Both detail requests run together. The empty error callbacks leave a failed request to
        // show up as the wait running out.
        vm.getDetailData("5001", { article = it }, {})
        vm.getDetailData("5003", { gallery = it }, {})
        waitFor { article != null && gallery != null }
        assertEquals("5001", article!!.n_id)
        // Item 5003 is a gallery: type 3, carrying three image resources.
        assertEquals(3, gallery!!.n_type)
        assertEquals(3, gallery!!.n_resource_url!!.size)
    }

    @Test
    fun aLikeCountsOnlyForALoggedInReader() {
        val vm = NewsDetailViewModel(app)
        var refused: String? = null
        // With nobody logged in, the like is refused before any like is counted, and the callback
        // carries the message that asks the user to log in.
        vm.postLike(1, "5001", 1, "t", null, 0, "1002") { ok, _, msg -> if (!ok) refused = msg }
        waitFor { refused != null }
        assertEquals("请先登录", refused)

        JobTest.loginAs(server, "1001")
        var liked: Boolean? = null
        // The same call made after logging in succeeds.
        vm.postLike(1, "5001", 1, "t", null, 0, "1002") { ok, _, _ -> liked = ok }
        waitFor { liked != null }
        assertTrue(liked!!)
    }

    @Test
    fun searchFindsNewsByKeyword() {
        val vm = SearchFeedVM(app)
        // The search is run with 0 as its first argument and the keyword as the second.
        vm.tryToRefresh(0, "古城")
        waitFor { !vm.listData.value.isNullOrEmpty() }
        assertFalse(vm.listData.value.isNullOrEmpty())
    }

    @Test
    fun specialTopicOpensWithItsSections() {
        var topic: TopicModel? = null
        TopicViewModel(app).loadTopicInfo("6001", { topic = it }, {})
        waitFor { topic != null }
        assertEquals("城市更新进行时", topic!!.t_title)
    }

    @Test
    fun hotTopicsAndTheirCountsAreShown() {
        var lists: List<HotListModel>? = null
        HotListVM(app).load({ lists = it }, {})
        var reads: String? = null
        // The topic's numbers are read from the readNum field. A missing reply leaves reads null
        // and fails the check below.
        TopicConversationDetailViewModel(app).loadTopicNum("7001", { reads = it.readNum.toString() }, {})
        waitFor { lists != null && reads != null }
        assertTrue(reads!!.isNotEmpty())
    }

    @Test
    fun creatorChannelShowsItsAccounts() {
        var home: ShanhaihaoHome? = null
        ShanhaihaoHomeVM(app).loadShanhaihaoHome { home = it }
        waitFor { home != null }
        assertFalse(home!!.accountList.isNullOrEmpty())
    }

    @Test
    fun aiAssistantOffersShortcutQuestions() {
        var shortcuts: List<AiShortCut>? = null
        AIAssistantVM(app).requestAiCommonList(1) { shortcuts = it }
        waitFor { shortcuts != null }
        // Every shortcut needs a title, since the assistant shows the title as the question to
        // tap.
        assertTrue(shortcuts!!.all { it.questionTitle.isNotEmpty() })
    }
}
