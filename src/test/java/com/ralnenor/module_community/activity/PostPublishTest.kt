package com.ralnenor.module_community.activity

import android.content.Intent
import android.widget.EditText
import com.google.gson.Gson
import com.ralnenor.module_community.model.CommunityDetailModel
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J65: a post written from a circle's page goes into that circle; one with no text and no media is refused. */
@RunWith(RobolectricTestRunner::class)
class PostPublishTest : ServerTest() {

    @Before
    fun startServer() {
        JobTest.loginAs(server, "1001")
    }

    /** The editor as the circle page opens it: with the circle as its model. */
    private fun editor(): CommunityPostPublicActivity {
        val circle = Gson().fromJson("""{"uuid":"c1","categoryId":"cat1","name":"临海摄影圈"}""", CommunityDetailModel::class.java)
        return Robolectric.buildActivity(CommunityPostPublicActivity::class.java, Intent().putExtra("model", circle)).setup().get()
    }

    @Test
    fun aPostIsPublishedIntoTheCircle() {
        val screen = editor()
        screen.findViewById<EditText>(R.id.edit_content).setText("傍晚的紫阳街")
        screen.findViewById<android.view.View>(R.id.txt_publish).performClick()
        assertTrue(waitFor { screen.isFinishing })
        val post = server.db.all("posts").single { it.get("content").asString == "傍晚的紫阳街" }
        assertEquals("c1", post.get("circleId").asString)
        assertEquals("1001", post.get("authorId").asString)
    }

    @Test
    fun aPostWithNothingInItIsRefused() {
        val before = server.db.all("posts").size
        val screen = editor()
        screen.findViewById<android.view.View>(R.id.txt_publish).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("正文，图片/视频不能同时为空", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertEquals(before, server.db.all("posts").size)
    }
}
