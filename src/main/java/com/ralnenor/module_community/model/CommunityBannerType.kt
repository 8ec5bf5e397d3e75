/*
 * Lists banner jump targets, each with an integer value for the page it opens.
 */
package com.ralnenor.module_community.model

enum class CommunityBannerType(val value: Int) {
    /**
     * 跳转到约定圈子详情
     */
    CIRCLE(0),

    /**
     * 跳转到约定贴子详情
     */
    POST(1),

    /**
     * 跳转到链接
     */
    URL(2),

    /**
     * 跳转到文章详情
     */
    ARTICLE(3)
}
