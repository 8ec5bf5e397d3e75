/*
 * Checks that ShowWindowUtil turns a window constant into the right activity start, using a bare
 * Activity as host and reading the recorded intent from its Robolectric shadow. Window constants
 * start their editor for a result with the caller's request code. Fragment constants start
 * CommunityActivity with the constant as its TYPE extra, and navigating the constant's ARouter
 * path builds the fragment itself.
 */
package com.ralnenor.module_community.util

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityActivity
import com.ralnenor.module_community.activity.CommunityPostPublicActivity
import com.ralnenor.module_community.activity.CommunityPostSignUpPublicActivity
import com.ralnenor.module_community.fragment.SelectCircleFragment
import com.ralnenor.module_main.model.HotTopicModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The post editor's entry: the community windows reach their screens through the re-declared route table. */
@RunWith(RobolectricTestRunner::class)
class ShowWindowUtilTest {

    /**
     * A plain Activity is enough, because its shadow only records the starts and never launches
     * the target screens.
     */
    private lateinit var host: Activity

    @Before
    fun host() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun publishWindowOpensThePostEditorWithItsTopic() {
        // The topic travels as a Serializable extra under "model", so the test reads it back and
        // compares only its id.
        val topic = HotTopicModel().apply { id = "7001" }
        ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_ATY, host, 5, topic = topic)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(CommunityPostPublicActivity::class.java.name, started.intent.component?.className)
        assertEquals(5, started.requestCode)
        assertEquals("7001", (started.intent.getSerializableExtra("model") as HotTopicModel).id)
    }

    @Test
    fun fragmentWindowIsHostedByCommunityActivity() {
        ShowWindowUtil.show(host, Constant.ShowFragment.SELECT_CIRCLE_FRAGMENT)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CommunityActivity::class.java.name, intent.component?.className)
        assertEquals(Constant.ShowFragment.SELECT_CIRCLE_FRAGMENT, intent.getSerializableExtra(CommunityActivity.TYPE))
        // Navigating the constant's path through ARouter returns a SelectCircleFragment, which
        // proves the route table knows the screen that CommunityActivity is asked to host.
        val fragment = ARouter.getInstance().build(Constant.ShowFragment.SELECT_CIRCLE_FRAGMENT.path).navigation()
        assertTrue(fragment is SelectCircleFragment)
    }

    @Test
    fun signUpWindowOpensTheSignUpForm() {
        // No topic is passed here, so only the target class and the request code are checked.
        ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_SIGN_UP_ATY, host, 6)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(CommunityPostSignUpPublicActivity::class.java.name, started.intent.component?.className)
        assertEquals(6, started.requestCode)
    }
}
