/*
 * Restricts an Int to the IPlayer state constants listed below; SOURCE retention keeps the check
 * to lint and compile time only.
 */
package com.ralnenor.module_main.view.aliplayer

import androidx.annotation.IntDef
import com.aliyun.player.IPlayer

/** The player states PlayerListener reports (IPlayer's state values). */
@IntDef(
    IPlayer.unknow, IPlayer.idle, IPlayer.initalized, IPlayer.prepared, IPlayer.started,
    IPlayer.paused, IPlayer.stopped, IPlayer.completion, IPlayer.error
)
@Retention(AnnotationRetention.SOURCE)
annotation class MyPlayerState
