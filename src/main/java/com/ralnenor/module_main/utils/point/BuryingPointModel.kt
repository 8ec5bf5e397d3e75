/*
 * Bundles one model per named user action or ad event into a single immutable value, with one
 * property for each. The first four properties (login, logout, enterapp and exit) use
 * PointTypeModel. Every other property uses CommonSubPointModel; these cover clicks on tabs,
 * banners, message boards, channels, search, live video, traffic links, ads and article links. The
 * class has no logic and no mutable state. An instance is built with every property set, and the
 * model for a given event is read through that event's property.
 */
package com.ralnenor.module_main.utils.point

/**
 * Every parameter is a non-null val with no default, so each constructor call must pass all of
 * them, and adding a property breaks every existing call unless it gets a default. As a data
 * class, it gets generated equals, hashCode and toString over all properties, a copy with one
 * named parameter per property, and componentN functions in declaration order. Reordering
 * properties therefore shifts what positional destructuring receives; swapping login and logout,
 * for example, makes component1 return the logout model. The trailing comma after the last
 * property is allowed by Kotlin and changes nothing.
 */
data class BuryingPointModel(
    val login: PointTypeModel,
    val logout: PointTypeModel,
    val enterapp: PointTypeModel,
    val exit: PointTypeModel,
    val share: CommonSubPointModel,
    val clickHomeRelease: CommonSubPointModel,//点击编辑页发布按钮次数
    val clickNewsRelease: CommonSubPointModel,//点击资讯发布
    val clickPictueRelease: CommonSubPointModel,//点击图文发布
    val clickVidesRelease: CommonSubPointModel,//点击视频
    val clickDraftBox: CommonSubPointModel,//点击草稿箱
    val clickNewsOther: CommonSubPointModel,//点击资讯tab次数
    val clickPictureOther: CommonSubPointModel,//点击图文tab次数
    val clickVideosOther: CommonSubPointModel,//点击视频tab次数
    val clickMineTabBar: CommonSubPointModel,//点击我的页底部导航栏
    val clickMineMessage: CommonSubPointModel,//点击我的页我的留言
    val clickFans: CommonSubPointModel,//点击我的页粉丝
    val clickFocusOn: CommonSubPointModel,//点击我的页关注
    val clickSet: CommonSubPointModel,//点击我的策页设置
    val clickEditUserInfo: CommonSubPointModel,//点击我的页头像设置
    val clickLeaderTabBar: CommonSubPointModel,//点击领导直通车
    val clickMainMoreHotMessageboard: CommonSubPointModel,//点击首页热门留言板更多
    val clickMainBanner: CommonSubPointModel,//点击首页banner
    val clickMoreHotMessageBoard: CommonSubPointModel,//点击更多页热门留言板
    val clickMoreHotNews: CommonSubPointModel,//点击更多页热点专题
    val clickHotNewsBanner: CommonSubPointModel,//点击更多页热点专题viewpager
    val clickHotNews: CommonSubPointModel,//点击热点专题一级页item
    val clickCityLeader: CommonSubPointModel,//点击同城领导
    val clickWriteMessageBoard: CommonSubPointModel,//点击写留言
    val clickMoreCity: CommonSubPointModel,//点击同城领导更多
    val clickMoreLeaderOther: CommonSubPointModel,//点击同城更多领导
    val clickMessageBoardAll: CommonSubPointModel,//点击同城全部留言
    val clickQuery: CommonSubPointModel,//点击同城查询留言
    val clickMoreMessageBoardOther: CommonSubPointModel,//点击公共留言板
    val clickMoreSearch: CommonSubPointModel,//点击公共留言板视图
    val clickMoreMessageBoardBanner: CommonSubPointModel,//点击公共留言板banner
    val clickPutupMessageBoard: CommonSubPointModel,//发布留言
    val clickMessageBoardInfo: CommonSubPointModel,//点击一级页item
    val clickMessageBoardDetail: CommonSubPointModel,//点击二级页item
    val clickMessageBoardShare: CommonSubPointModel,//点击二级页分享
    val clickHomeBabBar: CommonSubPointModel,//点击首页底部导航栏
    val clickChannel: CommonSubPointModel,//点击频道activity和我的关注
    val clickHomeFocusOn: CommonSubPointModel,//点击首页关注
    val clickChannelBanner: CommonSubPointModel,//点击首页频道Banner
    val clickMyfocusMore: CommonSubPointModel,//点击我的关注更多
    val clickRemaining: CommonSubPointModel,//点击剩余频道activity
    val clickChannelManagement: CommonSubPointModel,//点击频道管理
    val clickChangeCity: CommonSubPointModel,//点击首页切换城市activity
    val clickVideosShare: CommonSubPointModel,//点击视频分享
    val clickLiveMore: CommonSubPointModel,//点击直播页更多
    val clickLiveDetail: CommonSubPointModel,//点击直播一级页
    val clickHomeSearch: CommonSubPointModel,//点击搜索
    val homeSearchSeccess: CommonSubPointModel,//点击搜索有结果
    val clickSearchDetail: CommonSubPointModel,//点击搜索结果栏
    val clickOtherSelf: CommonSubPointModel,//点击别人页面的自己
    val clickOtherFanslist: CommonSubPointModel,//点击别人页面的粉丝
    val clickOtherFocusOn: CommonSubPointModel,//点击别人页面的关注按钮
    val clickOtherBrowse: CommonSubPointModel,//点击其它页面浏览
    val clickNewslist: CommonSubPointModel,//点击列表页浏览
    val clickSplashLink: CommonSubPointModel,//点击开屏流量链接
    val clickMainLink: CommonSubPointModel,//点击首页流量链接
    val clickFloatLink: CommonSubPointModel,//点击浮窗流量链接
    val clickBannerLink: CommonSubPointModel,//点击banner流量链接
    val clickLeaderMsgLink: CommonSubPointModel,//点击领导留言流量链接
    val clickNewsDetailLink: CommonSubPointModel,//点击资讯详情流量链接
    val clickVideo: CommonSubPointModel,//点击视频Tab服务
    val clickAddDialogMoreHotTopic: CommonSubPointModel,//点击添加阅读弹窗更多话题
    val clickAddDialogHotTopicItem: CommonSubPointModel,//点击添加阅读弹窗话题
    val clickHotTopicDetailItem: CommonSubPointModel,//点击话题列表页话题
    val clickPushItem: CommonSubPointModel,//点击推送消息
    val clickLivingVideoSubscribe: CommonSubPointModel,//点击直播视频预约
    val clickRecommendNews: CommonSubPointModel,//点击推荐流
    val channelAdLoad: CommonSubPointModel,//频道页广告请求
    val channelAdClick: CommonSubPointModel,//频道页广告点击
    val articleAdLoad: CommonSubPointModel,//文章内页广告请求
    val articleAdClick: CommonSubPointModel, //文章内页广告点击
    val clickVideoTabBar: CommonSubPointModel,//底部导航栏点击视频
    val videoItemTabBar: CommonSubPointModel,//视频每条点击
    val clickCommunityTabBar: CommonSubPointModel,//点击底部导航-社区
    val articleWxLink: CommonSubPointModel,//资讯详情点击引用的微信公众号文章
    val articleMineLink: CommonSubPointModel,//资讯详情点击引用的端内文章

)
