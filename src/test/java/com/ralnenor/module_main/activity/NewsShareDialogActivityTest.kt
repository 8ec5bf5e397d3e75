/*
 * Checks that the share sheet launches as its own activity over the screen that opened it, and
 * that it lists actions for a piece by another user. shareWithCardStyle both starts the sheet's
 * intent and keeps the opener on the bean. The test then builds the sheet from that intent and
 * counts its actions.
 */
package com.ralnenor.module_main.activity

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A detail page opens the share sheet over itself, and the sheet lists the more actions for someone else's piece. */
@RunWith(RobolectricTestRunner::class)
class NewsShareDialogActivityTest {

    @Test
    fun shareSheetOpensOverTheScreenItCameFrom() {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bean = HomeNewsBean(n_id = "5001", n_title = "口袋公园", u_id = "1002")
        // Item 5001 belongs to user 1002 and no one is logged in, so the sheet is for someone
        // else's piece.
        NewsShareDialogActivity.shareWithCardStyle(opener, bean, "http://127.0.0.1/h5/5001", true, false)

        val intent = shadowOf(opener).nextStartedActivity
        assertEquals(NewsShareDialogActivity::class.java.name, intent.component!!.className)
        // The opener is kept on the bean as mLastActivity, so the sheet can act on the screen it
        // came from.
        assertSame(opener, bean.mLastActivity)

        val sheet = Robolectric.buildActivity(NewsShareDialogActivity::class.java, intent).setup().get()
        val actions = sheet.findViewById<RecyclerView>(R.id.rvItem)
        // The sheet's actions fill as it is built, so their count is checked right after setup
        // without waiting.
        assertTrue(actions.adapter!!.itemCount > 0)
    }
}
