/*
 * Immutable record of a live stream's status, type, start time and comment count.
 */
package com.ralnenor.module_main.model

data class Movie(
    val liveStatus: String,//直播状态
    val livetype: String,//直播间类型
    val startTime: String,
    val wordNumber: Int,//弹幕数量
)
