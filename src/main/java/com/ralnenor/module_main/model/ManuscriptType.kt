package com.ralnenor.module_main.model

/**
 * The type values are stored numerically, so reordering constants is harmless but changing the
 * numbers is not.
 */
enum class ManuscriptType(val type : Int) {
    normal(0),      // 默认
    onePic(1),      // 单图
    threePic(2),    // 三图
    video(3),        // 视频
    post(4),         // 帖子
    videoRight(5),         // 视频（右边小图）
    onePicBig(6),         // 单图（大图）
}
