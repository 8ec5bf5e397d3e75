/*
 * Callbacks reporting a list item's playback state, info events and completion.
 */
package com.ralnenor.module_main.view.aliplayer

import com.aliyun.player.bean.InfoBean

interface PlayerListener {
    @MyPlayerState
    fun onPlayStateChanged(position: Int, playerState: Int)
    fun onCompletion()
    fun onInfo(position: Int, infoBean: InfoBean?)
}
