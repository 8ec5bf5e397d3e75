package com.ralnenor.module_main.model

/**
 * Function: 直播类型  0 视频文字直播  1 图片+文字直播
 *
 */
enum class LiveVideoType(val type:Int){
    /**
     * The type code is what gets exchanged, so keep 0 for video with text and 1 for images with
     * text.
     */
    VideoText(0),
    ImageAndText(1)
}
