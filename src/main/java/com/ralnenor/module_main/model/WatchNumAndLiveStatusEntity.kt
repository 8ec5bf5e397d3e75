/*
 * Groups a live stream's status, viewer counts, like count and two flags as immutable values.
 */
package com.ralnenor.module_main.model

data class WatchNumAndLiveStatusEntity(
        val liveStatus: Int,
        val virtualOnline: Int,
        val realOnline: Int,
        val disconnect: Boolean,
        val likeNum: Int,
        val liveOrder: Boolean
)
