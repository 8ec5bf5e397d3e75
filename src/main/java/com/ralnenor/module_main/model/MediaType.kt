package com.ralnenor.module_main.model

/**
 * 功能描述：
 * 1. 媒体类型枚举
 */
enum class MediaType{

    /**
     * 仅有图片
     */
    ONLY_IMAGE,

    /**
     * 仅有视频
     */
    ONLY_VIDEO,

    /**
     * 图片 和 视频都有
     */
    ALL;
}
