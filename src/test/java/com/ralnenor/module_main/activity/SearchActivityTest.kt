/*
 * Opens the search screen, waits for a hot word from the server to appear, then types a keyword,
 * taps search and waits for a news title that carries that keyword.
 */
package com.ralnenor.module_main.activity

import android.view.View
import android.widget.EditText
import com.ralnenor.module_main.R
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search page offers the hot words, and a keyword brings up the news that carry it. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : ServerTest() {

    @Test
    fun searchesNewsByKeyword() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertTrue(waitFor { activity.shows("音乐节") })

        // The title waited for below contains this keyword, which shows the results came from this
        // search.
        activity.findViewById<EditText>(R.id.etSearch).setText("防汛")
        activity.findViewById<View>(R.id.tvSearchBt).performClick()
        assertTrue(waitFor { activity.shows("城西区开展防汛应急演练") })
    }
}
