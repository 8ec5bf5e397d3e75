/*
 * One image-and-text live post; every field is non-null, and lit_video_path holds untyped
 * elements, so reading them needs casts.
 */
package com.ralnenor.module_main.model

data class LiveImageAndTextLiveModel(
    val lit_content: String,
    val lit_create_time: String,
    val lit_id: Int,
    val lit_image_path: ArrayList<String>,
    val lit_is_top: Int,
    val lit_live_id: Int,
    val lit_title: String,
    val lit_type: Int,
    val lit_video_path: List<Any>,
    val start_day: String,
    val start_time: String
)
