package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralnenor.module_community.model.CommonCircleTypeModel
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J63: the new-circle form takes its category from the type list and asks for what is still missing before it sends. */
@RunWith(RobolectricTestRunner::class)
class CirclePublishTest : ServerTest() {

    @Before
    fun startServer() {
        JobTest.loginAs(server, "1001")
    }

    @Test
    fun theFormTakesTheChosenCategoryAndAsksForAnIcon() {
        val circles = server.db.all("circles").size
        val form = Robolectric.buildActivity(CommunityCirclePublicActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.editTitle).setText("古城跑团")

        form.findViewById<View>(R.id.catgory_layout).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        assertEquals(CommunityActivity::class.java.name, picker.intent.component?.className)
        val type = CommonCircleTypeModel().apply { uuid = "cat1"; name = "兴趣" }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("model", type))
        assertEquals("兴趣", form.findViewById<TextView>(R.id.catgoryTv).text.toString())

        form.findViewById<View>(R.id.createCircle).performClick()
        assertEquals("请选择圈子图标", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals(circles, server.db.all("circles").size)
    }
}
