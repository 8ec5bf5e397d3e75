/*
 * Logs in, opens AIAssistantActivity and waits until the shortcut text shows and the list's second
 * row is bound, then taps that row. It polls the chat adapter's data until the shortcut's question
 * and the server's answer are the only two answer texts, in that order. It then checks that the
 * answer also renders on screen.
 */
package com.ralnenor.module_main.activity

import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AiAssistantAdapter
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The assistant offers shortcut questions, and asking one puts the question and its answer into the chat. */
@RunWith(RobolectricTestRunner::class)
class AIAssistantActivityTest : ServerTest() {

    @Test
    fun answersAShortcutQuestion() {
        JobTest.loginAs(server, "1004")
        val activity = Robolectric.buildActivity(AIAssistantActivity::class.java).setup().get()
        val shortcuts = activity.findViewById<RecyclerView>(R.id.rvTopShortCut)
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the wait
        // covers both the text and the bound row before the click.
        assertTrue(waitFor { activity.shows("社保怎么查") && shortcuts.findViewHolderForAdapterPosition(1) != null })

        shortcuts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chat = activity.findViewById<RecyclerView>(R.id.rvContent)
        // This is a lambda, so each poll reads the adapter's current data. mapNotNull drops
        // entries without content or without an answerText.
        val answers = { (chat.adapter as AiAssistantAdapter).data.mapNotNull { it.content?.answerText } }
        assertTrue(waitFor { answers() == listOf("社保怎么查", "可以通过「社保服务」办理：社保查询与缴费。") })
        assertTrue(waitFor { activity.shows("可以通过「社保服务」办理：社保查询与缴费。") })
    }
}
