/*
 * Maps each news layout to an integer code from 0 through 5; getType returns that code.
 */
package com.ralnenor.module_main.model

enum class FollowNewsType(val type: Int) {
    /**
     * 新闻无图片
     */
    NoImage(0),
    /**
     * 新闻为1张图片
     */
    OneImage(1),
    /**
     * 新闻为3张图片
     */
    ThreeImage(2),
    /**
     * 新闻为大图
     */
    BigImage(3),
    /**
     * 新闻为视频
     */
    Video(4),
    /**
     * 发布多条新闻
     */
    Multiple(5)

}

fun FollowNewsType.getType(): Int = type
