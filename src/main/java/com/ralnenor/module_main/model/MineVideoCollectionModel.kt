/*
 * Immutable record of one video collection: cover, title, series id and counts.
 */
package com.ralnenor.module_main.model

data class MineVideoCollectionModel(
    val cover_url: String,//合集封面图
    val create_time: String,
    val id: Int,
    val nvpl_series_id: String,
    val title: String,//合集标题
    val video_num: Int,//合集视频数
    val watch_num: Int,
)
