/*
 * Implements the read-news popup's player status listener with empty handlers, ignoring progress,
 * pause, resume, completion and replay events.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.module_main.readnews.pop.ReadNewsPop

internal class NewsDetailPlayerStatusListener : ReadNewsPop.PlayerStatusListener {
    override fun onTimeProgress(duration: Int, current: Int) {}
    override fun onAudioPause() {}
    override fun onAudioResume() {}
    override fun onAudioComplete() {}
    override fun onAudioRePlay() {}
}
