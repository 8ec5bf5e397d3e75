/*
 * Maps the video and image-text live types to the integer codes 1 and 2.
 */
package com.ralnenor.module_main.model

//类型:1视频直播 2 图文直播
enum class LiveDetailType(val value: Int) {
    LIVING_VIDEO(1), LIVING_IMAGE(2)
}
