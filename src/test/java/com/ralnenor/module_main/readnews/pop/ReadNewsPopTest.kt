/*
 * Checks that ReadNewsPop only reports audio to play when the article has an audio address. The
 * same app-wide instance is given an empty address first and a real-looking one second, and
 * checkPlayerStatus is read after each. It returns true while there is nothing to read.
 */
package com.ralnenor.module_main.readnews.pop

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An article is read aloud only when it has audio. */
@RunWith(RobolectricTestRunner::class)
class ReadNewsPopTest {

    @Test
    fun anArticleWithoutAudioHasNothingToRead() {
        val pop = ReadNewsPop.getInstance(RuntimeEnvironment.getApplication())
        // An empty string as the only audio entry leaves nothing to play.
        pop.initPlay(arrayListOf(""))
        assertTrue(pop.checkPlayerStatus())
        // The address points at loopback port 1. Only initPlay's handling of a non-empty address
        // is checked here, not playback.
        pop.initPlay(arrayListOf("http://127.0.0.1:1/audio.mp3"))
        assertFalse(pop.checkPlayerStatus())
    }
}
