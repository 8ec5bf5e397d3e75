/*
 * Builds the picture preview screen under Robolectric with a two-picture list and a start
 * position, then checks that the pager opens on that position and that the index label counts from
 * one.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.entity.LocalMedia
import com.ralnenor.module_main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The big-picture preview opens on the picture asked for and counts the pictures. */
@RunWith(RobolectricTestRunner::class)
class PicPreviewActivityTest {

    @Test
    fun opensOnTheGivenPictureOfTheList() {
        // Two pictures at position 1 make the expected label 2/2: the label is the zero-based
        // pager item plus one, over the list size.
        val pictures = arrayListOf(LocalMedia().apply { path = "file:///a.png" }, LocalMedia().apply { path = "file:///b.png" })
        val intent = Intent(RuntimeEnvironment.getApplication(), PicPreviewActivity::class.java)
            .putParcelableArrayListExtra("previewSelectList", pictures)
            .putExtra("position", 1)
        val activity = Robolectric.buildActivity(PicPreviewActivity::class.java, intent).setup().get()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.vpPreview).currentItem)
        assertEquals("2/2", activity.findViewById<TextView>(R.id.tvIndex).text.toString())
    }
}
