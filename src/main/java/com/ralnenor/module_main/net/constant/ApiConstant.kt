/*
 * Server paths used both for requests and inside the cache keys, so changing a path also changes
 * every key built from it.
 */
package com.ralnenor.module_main.net.constant

const val API_GET_CHANNEL_LIST = "/api/client/queryChannelInfos"

//首页推荐
const val API_GET_HOME_DATA = "/api/news/toprecommendlist"
const val API_GET_CATEGORY_NEWS_LIST = "/api/new/home"
const val API_GET_LIVE_LIST = "/api/live/queryList" // 直播列表
const val API_GET_LIVE_NOTICE = "/api/live/notice"// 直播公告
const val API_GET_WEATHER_NOW = "/api/weather/getNow" // 获取定位当地天气

//搜索
const val API_GET_TOPIC_SEARCH = "/api/new/subjectList"
