/*
 * Builds cache-key strings for feed and info requests, each made of a fixed prefix, the request
 * path, the caller's parameters and the current user token, so cached data is kept per user.
 */
package com.ralnenor.module_main.net.cache

import com.ralnenor.module_main.manager.getUserToken
import com.ralnenor.module_main.net.constant.API_GET_CATEGORY_NEWS_LIST
import com.ralnenor.module_main.net.constant.API_GET_CHANNEL_LIST
import com.ralnenor.module_main.net.constant.API_GET_HOME_DATA
import com.ralnenor.module_main.net.constant.API_GET_LIVE_LIST
import com.ralnenor.module_main.net.constant.API_GET_LIVE_NOTICE
import com.ralnenor.module_main.net.constant.API_GET_TOPIC_SEARCH
import com.ralnenor.module_main.net.constant.API_GET_WEATHER_NOW

/**
 * For example, parameters ("tech", 1) give normalFeedCacheKey_/api/new/home_tech,1_ followed by
 * the token.
 */
fun normalFeedCacheKey(vararg params: Any?) = "normalFeedCacheKey_" + API_GET_CATEGORY_NEWS_LIST +
        "_${appendParam(*params)}"

fun liveFeedCacheKey(vararg params: Any?) = "liveFeedCacheKey_" + API_GET_LIVE_LIST +
        "_${appendParam(*params)}"

/**
 * With no parameters the join is empty, so the key holds two underscores before the token.
 */
fun liveNoticeCacheKey() = "liveNoticeCacheKey_" + API_GET_LIVE_NOTICE +
        "_${appendParam()}"

fun locateWeatherCacheKey(vararg params: Any?) = "locateWeatherCacheKey_" + API_GET_WEATHER_NOW +
        "_${appendParam(*params)}"

fun shortVideoFeedCacheKey(vararg params: Any?) = "shortVideoFeedCacheKey_" + API_GET_HOME_DATA +
        "_${appendParam(*params)}"

fun topicFeedCacheKey(vararg params: Any?) = "topicFeedCacheKey_" + API_GET_TOPIC_SEARCH +
        "_${appendParam(*params)}"

fun homeChannelInfoKey(vararg params: Any?) = "homeChannelInfoKey_" + API_GET_CHANNEL_LIST +
        "_${appendParam(*params)}"

/**
 * joinToString writes a null parameter as the text null.
 */
private fun appendParam(vararg params: Any?): String {
    return params.joinToString(",") + "_${getUserToken()}"
}
