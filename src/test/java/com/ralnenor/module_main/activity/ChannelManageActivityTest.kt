/*
 * Checks that tapping a recommended channel adds it to the logged-in user's channels, both on
 * screen and in the server's stored user record. The single test logs in and opens the manager. It
 * waits for both grids to be filled from the server, then taps the first recommended item. It then
 * checks the local grid, the persisted myChannels field, and the edit-mode layout, in that order.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.view.View
import android.widget.GridView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The channel manager shows my channels and the recommended ones the server keeps; a tap moves one over. */
@RunWith(RobolectricTestRunner::class)
class ChannelManageActivityTest : ServerTest() {

    @Test
    fun aRecommendedChannelTappedJoinsMyChannelsAndIsSaved() {
        // User 1002's seeded record supplies the channel lists the grids show.
        JobTest.loginAs(server, "1002")
        // The selectId extra is passed as given; the screen reads it from the launching intent, so
        // the intent must be built before the activity.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelManageActivity::class.java).putExtra("selectId", "-2")
        val activity = Robolectric.buildActivity(ChannelManageActivity::class.java, intent).setup().get()
        val mine = activity.findViewById<GridView>(R.id.gridMyChannel)
        val recommended = activity.findViewById<GridView>(R.id.gridRecChannel)
        // Both adapters are filled asynchronously from the server, so nothing is tapped until each
        // holds at least one item.
        assertTrue(JobTest.waitFor { mine.adapter.count > 0 && recommended.adapter.count > 0 })
        // Remember the tapped item's uuid before clicking, because the click moves it out of the
        // recommended adapter.
        val picked = recommended.adapter.getItem(0) as ChannelItem
        recommended.performItemClick(null, 0, 0)
        // The count of 6 requires user 1002 to start with five channels, so the picked one lands
        // at index 5, the end of the list.
        assertTrue(mine.adapter.count == 6 && (mine.adapter.getItem(5) as ChannelItem).uuid == picked.uuid)
        // The uuid is matched with its quotes so that a uuid which is only a substring of another
        // saved one cannot satisfy the check.
        assertTrue(JobTest.waitFor { server.db.find("users", "id", "1002")["myChannels"].toString().contains("\"${picked.uuid}\"") })
        // In edit mode the items show their remove icons at the same height, so the grid (sized from item 0) still holds its last row.
        activity.findViewById<View>(R.id.editButton).performClick()
        // A bottom between 1 and the grid's height means the sixth child is laid out inside the
        // grid, not clipped below it.
        assertTrue(JobTest.waitFor { mine.childCount == 6 && mine.getChildAt(5).bottom in 1..mine.height })
    }
}
