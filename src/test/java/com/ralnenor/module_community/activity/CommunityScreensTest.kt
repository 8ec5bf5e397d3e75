/*
 * Robolectric tests of the community screens, run against the server that ServerTest supplies;
 * before each test JobTest logs in as user "1001". A test opens an activity with intent extras,
 * polls with `waitFor` until the expected text `shows`, then taps views or sends keys. Its outcome
 * is checked both on screen and in `server.db`, which records follows, votes, enrolments, likes,
 * deletions and reports. Screens that the tapped screen opens are reached through
 * `startedForResult`, and one test saves and rebuilds an activity to check that its posts are
 * listed again after a restore. One test calls `requestHotestPosts` directly with an action whose
 * cache already holds a value.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.vm.CommunityDetailListViewModel
import com.ralnenor.module_community.vm.requestHotestPosts
import com.ralnenor.module_main.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.lists
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.tapText
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest

/** Community screens against the stand-in server: my circles, circle, post, comments, my posts and deleting one, search, community messages and fans, topics, report. */
@RunWith(RobolectricTestRunner::class)
class CommunityScreensTest : ServerTest() {

    @Before
    fun startServer() {
        // All writes checked in `server.db` below are expected under this user id.
        JobTest.loginAs(server, "1001")
    }

    /**
     * Int extras are put as Int and every other value is put as its toString(), so a screen that
     * reads a String extra gets one even for a non-String value; setup() takes the activity
     * through create, start and resume.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T =
        Robolectric.buildActivity(cls, Intent().apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
        }).setup().get()

    /**
     * True when any list found under the window has an adapter with at least one item; a missing
     * adapter counts as zero.
     */
    private fun Activity.listsSomething() = window.decorView.lists().any { (it.adapter?.itemCount ?: 0) > 0 }

    @Test
    fun joiningACircleCountsTheNewMember() {
        val screen = open(CommunityDetailActivity::class.java, CommunityDetailActivity.COMMUNITY_ID to "c2")
        // The circle's name and its member-count label must both appear before the follow button
        // is tapped.
        assertTrue(waitFor { screen.shows("老街美食") && screen.shows("加入2") })
        Thread.sleep(500)  // a moment later, as a finger taps: the follow state asked after the detail has come in
        screen.findViewById<View>(R.id.follow).performClick()
        // After the follow, the count in the label goes from 2 to 3 and the joined label appears;
        // the follow row is then checked in the database.
        assertTrue(waitFor { screen.shows("加入3") && screen.shows("已加入") })
        assertTrue(server.db.has("circleFollow", "1001", "c2"))
    }

    @Test
    fun aCircleListsItsPostsAgainWhenTheScreenIsRestored() {
        // The controller is kept so that the lifecycle can be driven by hand below.
        val circle = Robolectric.buildActivity(CommunityDetailActivity::class.java, Intent().putExtra(CommunityDetailActivity.COMMUNITY_ID, "c2")).setup()
        assertTrue(waitFor { circle.get().shows("绿豆糕和麻糍都很好吃。") })
        // as the system gives the screen back after the app's process was killed in the background: made anew from its saved state
        val state = Bundle()
        // State is saved before stop and destroy, as for a screen the system kills in the
        // background.
        circle.pause().saveInstanceState(state).stop().destroy()
        // Rebuilt from the same intent and the saved Bundle; the post text must come back, so the
        // list reloads after the restore.
        val again = Robolectric.buildActivity(CommunityDetailActivity::class.java, circle.intent).setup(state).get()
        assertTrue(waitFor { again.shows("绿豆糕和麻糍都很好吃。") })
    }

    @Test
    fun aCachedHotListIsUsedWithoutAskingTheServer() {
        var asked = false
        val cached = AppResult<Any?>(0, 0, AppListResult(arrayListOf<PostEntity>(), 0, 1, null, null, null, null), "ok", "")
        // The cache LiveData already holds a hot list, so the api lambda must never run.
        val action = RequestAction<Any?>().api { asked = true; cached }.loadCache { MutableLiveData(cached) }
        runBlocking { CommunityDetailListViewModel(RuntimeEnvironment.getApplication()).requestHotestPosts(action) }
        assertFalse(asked)
    }

    @Test
    fun memberSearchListsOnlyTheMatchingMember() {
        val screen = open(CommunityMemberActivity::class.java, CommunityMemberActivity.CIRCLE_ID to "c1")
        val list = screen.findViewById<RecyclerView>(R.id.rv_main_list)
        // childCount counts the rows laid out, so two members have to be on screen before the
        // search.
        assertTrue(waitFor { list.childCount == 2 })
        screen.findViewById<EditText>(R.id.etSearch).setText("李明")
        screen.findViewById<View>(R.id.tvSearch).performClick()
        // After the search only the one matching row remains and it shows the searched name.
        assertTrue(waitFor { list.childCount == 1 && screen.shows("李明") })
    }

    @Test
    fun circleSearchOnTheEnterKeyFindsThePost() {
        val screen = open(SearchCircleActivity::class.java, SearchCircleActivity.CIRCLE_ID to "c2")
        val input = screen.findViewById<EditText>(R.id.etSearch)
        input.setText("麻糍")
        // a keyboard's Enter: down then up (a multi-line field takes the down as a newline)
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertTrue(waitFor { screen.shows("绿豆糕和麻糍都很好吃") })
    }

    @Test
    fun postDetailShowsThePostItsCircleAndComments() {
        val screen = open(CommunityPostDetailActivity::class.java, CommunityPostDetailActivity.DETAIL_ID to "p1")
        // The detail shows the post's text (its title only goes into a share); a plain post shows no sign-up strip.
        assertTrue(waitFor { screen.shows("五点起床拍到的灵江日出") && screen.shows("临海摄影圈") && screen.shows("构图很棒！") })
        // `isShown` is false when the view or any of its parents is hidden.
        assertFalse(screen.findViewById<View>(R.id.clSign).isShown)
    }

    @Test
    fun aVoteIsCountedForTheChosenOption() {
        val screen = open(CommunityPostDetailActivity::class.java, CommunityPostDetailActivity.DETAIL_ID to "p4")
        val options = screen.findViewById<RecyclerView>(R.id.rlv_vote)
        // The two vote options have to be laid out before the first one can be tapped.
        assertTrue(waitFor { options.childCount == 2 })
        options.getChildAt(0).performClick()
        screen.findViewById<View>(R.id.tv_vote_btn).performClick()
        assertTrue(waitFor { screen.shows("1人参与") })
        // Exactly one vote row is stored for the tap.
        assertEquals(1, server.db.all("votes").size)
    }

    @Test
    fun enrollingInASignUpPostCountsTheUser() {
        // Launched through JobTest, and the sign-up form it opens is then reached with
        // `startedForResult`.
        val post = JobTest.launch(CommunityPostDetailActivity::class.java, Intent().putExtra(CommunityPostDetailActivity.DETAIL_ID, "p5"))
        assertTrue(waitFor { post.shows("0人参与") && post.shows("我要报名") })
        post.findViewById<View>(R.id.tv_sign_btn).performClick()
        val form = post.startedForResult()
        assertTrue(waitFor { form.shows("13800000001") })  // the form comes filled with the user's name and phone
        form.findViewById<View>(R.id.sign_up).performClick()
        // Only after the form hands back its result does the post screen show the new participant
        // count and the cancel button.
        form.handBack()
        assertTrue(waitFor { post.shows("1人参与") && post.shows("取消报名") })
        // The stored form has to contain the phone number that the form came filled with.
        assertTrue(server.db.all("enrollForms")[0].toString().contains("13800000001"))
    }

    @Test
    fun communityMessagesListTheUsersMessages() {
        val screen = open(CommunityMessageActivity::class.java)
        assertTrue(waitFor { screen.shows("你的帖子被设为精华") })
        assertTrue(screen.shows("社区消息"))
    }

    @Test
    fun topicSquareListsTheTopics() {
        val screen = open(TopicSquareActivity::class.java)
        assertTrue(waitFor { screen.shows("随手拍") })
    }

    @Test
    fun fanListListsTheUsersFans() {
        // TYPE stays an Int extra, while TARGET_ID is sent as a String.
        val screen = open(FanListActivity::class.java, FanListActivity.TYPE to 0, FanListActivity.TARGET_ID to "1003")
        val list = screen.findViewById<RecyclerView>(R.id.rvFollowList)
        // Checks adapter items instead of laid-out rows, so rows not yet laid out still count.
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun aCommentsRepliesOpenOnItsPageWhereItIsLiked() {
        val post = open(CommunityPostDetailActivity::class.java, CommunityPostDetailActivity.DETAIL_ID to "p1")
        assertTrue(waitFor { post.shows("展开1条回复") })  // one reply shows under the comment, the other behind this
        post.findViewById<View>(R.id.tv_show_more).performClick()
        val screen = post.startedForResult()
        assertTrue(waitFor { screen.shows("构图很棒！") && screen.shows("谢谢，五点的光最好") })
        // The reply's time is shown on the reply page.
        assertTrue(screen.shows("2025-05-19 08:10:00"))  // the reply's time
        screen.findViewById<RecyclerView>(R.id.rv_comment_list).scrollToPosition(1)  // the list scrolls between header and reply box
        assertTrue(waitFor { screen.shows("下次约一起去拍") })
        // the reply box lies inside the window, below the list
        val bottom = screen.findViewById<View>(R.id.detailBottom)
        val at = IntArray(2).also { bottom.getLocationInWindow(it) }
        // at[1] is the box's top in window coordinates; its bottom edge must lie within the decor
        // view's height.
        assertTrue(bottom.height > 0 && at[1] + bottom.height <= screen.window.decorView.height)
        // The like button is looked up inside the reply box, so the tap goes to the box's own like
        // and not to one in the list.
        screen.findViewById<View>(R.id.detailBottom).findViewById<View>(R.id.cb_like).performClick()
        // The like has to reach the database as likeCount 1 on comment pc1.
        assertTrue(waitFor { server.db.get("postComments", "uuid", "pc1").get("likeCount").asInt == 1 })
    }

    @Test
    fun myCirclesListTheCirclesTheUserFollows() {
        val screen = open(MyCommunityActivity::class.java, MyCommunityActivity.SHOW_TAB to MyCommunityActivity.MY_COMMUNITY)
        assertTrue(waitFor { screen.listsSomething() })
    }

    @Test
    fun aJoinedCircleOpensFromMyCircles() {
        val screen = open(MyCommunityActivity::class.java, MyCommunityActivity.SHOW_TAB to MyCommunityActivity.MY_COMMUNITY)
        screen.window.decorView.tapText("我加入的")
        val joined = screen.findViewById<View>(R.id.rvCommunityChildList)
        assertTrue(waitFor { "临海摄影圈" in joined.texts() })
        joined.tapText("临海摄影圈")
        val circle = screen.startedForResult()
        // The opened circle is a CommunityDetailActivity whose "position" extra is 0, the first
        // row; a missing extra reads -1 and fails.
        assertTrue(circle is CommunityDetailActivity && circle.intent.getIntExtra("position", -1) == 0)
        assertTrue(waitFor { circle.shows("用镜头记录临海") })
    }

    @Test
    fun moreCirclesShowsAPageForEachChannel() {
        val screen = open(SelectCommunityActivity::class.java)
        // The pager has exactly three pages.
        assertEquals(3, screen.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        assertTrue(waitFor { screen.shows("所有圈子") && screen.shows("我的创建") && screen.shows("临海摄影圈") })
    }

    @Test
    fun myCreatedCirclesOfAnEmptyTabShowOnlyNoData() {
        val screen = open(MyCommunityActivity::class.java, MyCommunityActivity.SHOW_TAB to MyCommunityActivity.MY_COMMUNITY)
        val list = screen.findViewById<RecyclerView>(R.id.rvMainList)
        screen.window.decorView.tapText("已通过")
        assertTrue(waitFor { list.isShown && list.childCount == 1 })  // 临海摄影圈
        screen.window.decorView.tapText("未通过")
        // For an empty tab the no-data view is shown and the list is hidden.
        assertTrue(waitFor { screen.findViewById<View>(R.id.nodata).isShown && !list.isShown })
    }

    @Test
    fun myPostsListTheUsersPosts() {
        val screen = open(MyProduceActivity::class.java, MyProduceActivity.SHOW_TAB to MyProduceActivity.MY_POST)
        // A post row shows the post's text (and its circle), not its title, in a pager that has a height.
        assertTrue(waitFor { screen.shows("五点起床拍到的灵江日出") })
        assertTrue(screen.findViewById<View>(R.id.viewPager).height > 0)

        Thread.sleep(500)  // a moment later, as a finger taps: the list takes no tap in its first half second (clickCheck, wall clock)
        screen.findViewById<View>(R.id.iv_del).performClick()
        // The delete asks for confirmation; the confirm button is taken from the last dialog
        // shown.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(waitFor { !screen.shows("五点起床拍到的灵江日出") })
        // The post is gone from both the screen and the database.
        assertTrue(server.db.find("posts", "uuid", "p1") == null)
    }

    @Test
    fun searchListsMatchingPostsButNotForBlankInput() {
        val screen = open(CommunitySearchActivity::class.java)
        val input = screen.findViewById<EditText>(R.id.etSearch)
        input.setText("   ")
        // Only the key-up is sent; with blank input the result area must stay hidden after the
        // looper has run.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.findViewById<View>(R.id.llResult).isShown)

        input.setText("灵江")
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // The hot posts show titles; a found post's row shows its text.
        assertTrue(waitFor { screen.shows("五点起床拍到的灵江日出") })
    }

    @Test
    fun reportNeedsAReasonThenIsSent() {
        val screen = open(ReportNewActivity::class.java, ReportNewActivity.ID to "p1", ReportNewActivity.TYPE to 1)
        // A submit with no reason chosen must neither finish the screen nor store a report.
        screen.findViewById<View>(R.id.tvSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue(server.db.all("reports").isEmpty())

        val reasons = screen.findViewById<RecyclerView>(R.id.rvReason)
        // The result is not asserted; the test goes on once reasons are laid out or the wait ends.
        waitFor { reasons.childCount > 0 }
        reasons.getChildAt(0).performClick()
        // Advances the main looper's clock by two seconds before the second submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        // Exactly one report is stored, and its content is not empty.
        assertEquals(1, server.db.all("reports").size)
        assertFalse(server.db.all("reports")[0].toString().isEmpty())
    }
}
