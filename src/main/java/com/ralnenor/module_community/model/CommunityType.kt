/*
 * Lists the kinds of community feed items, each with its own integer value; models report their
 * kind through itemType, as topics report TOPIC.
 */
package com.ralnenor.module_community.model

enum class CommunityType(val value: Int) {
    NAV(0),
    BANNER(1),
    FUNCTIONAL(2),
    POST(3),
    CIRCLE(4),
    ACTIVITY(5),
    Author(6),
    TOPIC(7),
    HOT_POST(8),
    HOT_CIRCLE(9),
    ACT_HISTORY(10),
    CIRCLE_TYPE(11), //更多的样式
    CIRCLE_ALL(12), //更多-全部圈子的样式
    POST_MY_PRODUCE(13), //作者-我的创作
    POST_UN_PASS(14), //作者-未通过
    FUNCTIONAL_TOPIC(15), //专题
    FUNCTIONAL_ACTIVITY(16), //活动
    HOT_RECOMMEND_COLUMN(17), //热门推荐文章
}
