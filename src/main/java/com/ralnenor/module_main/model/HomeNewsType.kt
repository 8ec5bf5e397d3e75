package com.ralnenor.module_main.model

/**
 * description：首页新闻列表类型
 */

enum class HomeNewsType(val value: Int) {

    /**
     * Values are not contiguous: 19 and 34 to 99 are unused, and 104 is skipped, so look entries
     * up by value rather than by ordinal.
     */
    EMPTY(-1),  // 空页面
    TopNews(0),
    Banner(1),
    NoImage(2),
    OneImage(3),
    ThreeImage(4),
    BigImage(5),

    BigImageTopic(6),// 最新话题
    MultiTypeCard(7),// 最新排行/快讯/专题/活动
    Topics(8),// 最新专题
    TopNumber(9),// 最新排行
    Video(10),//视频
    Living(11),// 直播
    ZService(12),// 政务服务
    OneStepService(13),// 一步办

    AdOneImage(14),// 广告 单图 点击跳转web
    AdThreeImage(15),// 广告三图 点击跳转web
    AdBigImage(16),// 广告大图  点击跳转web

    KingKongCard(17),// 金刚区
    CircleCard(18),//公共-圈子
    PostMultiImage(20), // 圈子 发帖 多图（缩略图）
    PostBigImage(21),// 圈子 发帖 大图 （一张图）

    HOME_USER_NEWS(22), //首页资讯卡片
    HOME_CONVERSATION_TOPICS(23),// 对话话题-左右滑动
    HOME_VERTICAL_NEWS(24),// 卡片-小垂直
    HOME_LEADER_2_MESSAGE(25),// 卡片-留言板前两条
    HOME_ACTIVITY_SQUARE(26),// 卡片-广场活动
    HOME_QUICK_NEWS(27),// 卡片-快讯
    HOME_ONE_CIRCLE(28),// 卡片-圈子

    FOLLOW_ONE_IMAGE(29),// 关注
    FOLLOW_THREE_IMAGE(30),// 关注
    FOLLOW_BIG_IMAGE(31),// 关注
    FOLLOW_NO_IMAGE(32),//关注无图

    SmallBanner(33),//小banner

    /**
     * Entries from 100 up are kept apart from the numbered home-feed card styles below them.
     */
    SHORT_VIDEO(100),// 短视频类型
    LIVE_VIDEO(101),
    COMMUNITY_POST(102),//社区帖子
    COMMUNITY_POST_UNPASS(103),//社区帖子未通过

    BigImageVideo(105), //视频大图
}
