/*
 * Checks that circles are published and edited through their activities, against the test server's
 * database. A new-circle form gets its category from the picker screen that lists the server's
 * categories. Before sending, the form refuses with a toast and adds no row while the icon is
 * missing. A second test logs in as the circle's owner and changes the notice from the circle
 * page. The save then opens MyCommunityActivity and the new notice is stored on the circle's row.
 */
package com.ralnenor.module_community.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.texts
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The new-circle form takes its category from the type list and asks for what is still missing before it sends; the owner's edit saves. */
@RunWith(RobolectricTestRunner::class)
class CirclePublishTest : ServerTest() {

    @Before
    fun startServer() {
        // Every test starts as user 1001; a test that needs another user logs in again over this.
        JobTest.loginAs(server, "1001")
    }

    @Test
    fun theFormTakesTheChosenCategoryAndAsksForAnIcon() {
        // The circle count taken before opening the form shows later that the refused send added
        // nothing.
        val circles = server.db.all("circles").size
        val form = JobTest.launch(CommunityCirclePublicActivity::class.java)
        form.findViewById<EditText>(R.id.editTitle).setText("古城跑团")

        form.findViewById<View>(R.id.catgory_layout).performClick()
        // startedForResult gives the activity the category row's click started, here the type
        // picker.
        val picker = form.startedForResult()
        val types = picker.findViewById<RecyclerView>(R.id.rvResult)
        assertTrue(waitFor { types.childCount == 2 })  // the server's categories
        (0 until types.childCount).map { types.getChildAt(it) }.first { "生活" in it.texts() }.performClick()
        // Handing the picker's result back is what makes the form show the chosen category in
        // catgoryTv.
        picker.handBack()
        assertEquals("生活", form.findViewById<TextView>(R.id.catgoryTv).text.toString())

        // With only a title and category filled in, the send stops at the missing icon: a toast
        // asks for it, the form stays open and the circles table keeps its size.
        form.findViewById<View>(R.id.createCircle).performClick()
        assertEquals("请选择圈子图标", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals(circles, server.db.all("circles").size)
    }

    @Test
    fun theOwnersEditSavesTheNoticeAndOpensMyCircles() {
        JobTest.loginAs(server, "1006")  // the owner of 老街美食, identity verified
        val circle = JobTest.launch(CommunityDetailActivity::class.java, Intent().putExtra(CommunityDetailActivity.COMMUNITY_ID, "c2"))
        assertTrue(waitFor { circle.shows("老街美食") })
        // For the owner, tapping the circle image opens the edit form for that circle.
        circle.findViewById<View>(R.id.community_img).performClick()
        val form = circle.startedForResult()
        form.findViewById<EditText>(R.id.noticeContent).setText("周末休息")
        form.findViewById<View>(R.id.createCircle).performClick()
        // Saving the edit starts MyCommunityActivity, and the notice typed in is stored on the row
        // whose uuid is c2.
        assertTrue(form.startedForResult() is MyCommunityActivity)
        assertEquals("周末休息", server.db.get("circles", "uuid", "c2").get("notice").asString)
    }
}
