/*
 * Lazily creates and caches one Retrofit proxy per API interface and base URL. Each accessor
 * returns its private field when that field is set. Otherwise it asks a helper's getService for a
 * proxy bound to a server address, stores the proxy with also and returns it, so later calls reuse
 * that instance. Most accessors go through NewRetrofitHelper, while the at-message and log
 * services use their own helpers. The fields are never cleared here, so the base URL read on the
 * first call stays in effect for the rest of the process.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.activityServer
import com.ralnenor.lib_network.accountServer
import com.ralnenor.lib_network.atMessageServer
import com.ralnenor.lib_network.ddCommonApiServer
import com.ralnenor.lib_network.ddSwApiServer
import com.ralnenor.lib_network.ddSwUserApiServer
import com.ralnenor.lib_network.aiApiServer
import com.ralnenor.lib_network.communityServer
import com.ralnenor.lib_network.dingLogServer
import com.ralnenor.lib_network.localServer
import com.ralnenor.lib_network.nmServer
import com.ralnenor.lib_network.request.AtRetrofitHelper
import com.ralnenor.lib_network.request.LogRetrofitHelper
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.module_community.net.CommunityApiService

fun commonApiService() = commonApiService ?: NewRetrofitHelper.getService(
        CommonApiService::class.java,
        nmServer()
).also {
    commonApiService = it
}

/**
 * swApiService and ddSwApiService build the same SWApiService against different servers. They keep
 * separate fields, so calls through one never reach the other's host.
 */
fun swApiService() = swApiService ?: NewRetrofitHelper.getService(
        SWApiService::class.java,
        nmServer()
).also {
    swApiService = it
}

fun ddSwApiService() = ddSwApiService ?: NewRetrofitHelper.getService(
        SWApiService::class.java,
        ddSwApiServer()
).also {
    ddSwApiService = it
}

/**用于未成年限制模式*/
fun ddSwUserApiService() = ddSwUserApiService ?: NewRetrofitHelper.getService(
        SWUserApiService::class.java,
        ddSwUserApiServer()
).also {
    ddSwUserApiService = it
}

/**
 * Nothing in this file uses the result.
 */
fun ddUserServer() = localServer(11)


fun ddCommonApiService() = ddCommonApiService ?: NewRetrofitHelper.getService(
        DDCommonApiService::class.java,
        ddCommonApiServer()
).also {
    ddCommonApiService = it
}


fun apiService() = apiService ?: NewRetrofitHelper.getService(
        NewsApiService::class.java,
        nmServer()
).also {
    apiService = it
}

fun myApiService() = myApiService ?: NewRetrofitHelper.getService(
        ApiService::class.java,
        nmServer()
).also {
    myApiService = it
}

fun userApiService() = userApiService ?: NewRetrofitHelper.getService(
        UserApiService::class.java,
        nmServer()
).also {
    userApiService = it
}

fun accountApiService() = accountApiService ?: NewRetrofitHelper.getService(
        AccountApiService::class.java,
        accountServer()
).also {
    accountApiService = it
}

/**
 * Uses a fixed literal host instead of a configured server function. locationRecService and
 * tencentService below are built the same way.
 */
fun searchRecService() = searchRecService ?: NewRetrofitHelper.getService(
        SearchRecService::class.java,
        "https://www.baidu.com"
).also {
    searchRecService = it
}

fun locationRecService() = locationRecService ?: NewRetrofitHelper.getService(
        LocationRecService::class.java,
        "https://apis.map.qq.com"
).also {
    locationRecService = it
}

fun tencentService() = tencentService ?: NewRetrofitHelper.getService(
        TencentService::class.java,
        "https://yun.tim.qq.com"
).also {
    tencentService = it
}

fun adService() = adService ?: NewRetrofitHelper.getService(
        AdApiService::class.java,
        nmServer()
).also {
    adService = it
}

fun pointService() = pointService ?: NewRetrofitHelper.getService(
        PointApiService::class.java,
        nmServer()
).also {
    pointService = it
}

/**
 * The !! throws NullPointerException when communityServer() returns null. The also block then
 * never runs, so the field stays null and the next call tries again. activityApiService behaves
 * the same way with activityServer().
 */
fun communityApiService() = communityApiService ?: NewRetrofitHelper.getService(
        CommunityApiService::class.java,
        communityServer()!!
).also {
    communityApiService = it
}

fun activityApiService() = activityApiService ?: NewRetrofitHelper.getService(
        ActivityApiService::class.java,
        activityServer()!!
).also {
    activityApiService = it
}

fun commentApiService() = commentApiService ?: NewRetrofitHelper.getService(
        CommentApiService::class.java,
        nmServer()
).also {
    commentApiService = it
}

/**
 * This is the only accessor that uses AtRetrofitHelper instead of NewRetrofitHelper.
 */
fun atMessageApiService() = atMessageApiService ?: AtRetrofitHelper.getService(
        AtMessageApiService::class.java,
        atMessageServer()
).also {
    atMessageApiService = it
}

/**
 * Built by LogRetrofitHelper and cached in the field logService, whose name differs from the
 * accessor's.
 */
fun logApiService() = logService ?: LogRetrofitHelper.getService(
        LogApiService::class.java,
        dingLogServer()
).also {
    logService = it
}
fun aiApiService() = aiApiService ?: NewRetrofitHelper.getService(
    AiApiService::class.java,
    aiApiServer()
).also {
    aiApiService = it
}

/**
 * Process-wide caches, one for each accessor above, where null means the proxy is not yet built.
 * ddSwApiService holds a second SWApiService separate from swApiService.
 */
private var commonApiService: CommonApiService? = null
private var ddCommonApiService: DDCommonApiService? = null
private var swApiService: SWApiService? = null
private var ddSwApiService: SWApiService? = null
private var apiService: NewsApiService? = null
private var myApiService: ApiService? = null
private var userApiService: UserApiService? = null
private var accountApiService: AccountApiService? = null
private var searchRecService: SearchRecService? = null
private var locationRecService: LocationRecService? = null
private var tencentService: TencentService? = null
private var adService: AdApiService? = null
private var pointService: PointApiService? = null
private var communityApiService: CommunityApiService? = null
private var activityApiService: ActivityApiService? = null
private var commentApiService: CommentApiService? = null
private var atMessageApiService: AtMessageApiService? = null
private var logService: LogApiService? = null
private var ddSwUserApiService: SWUserApiService? = null
private var aiApiService: AiApiService? = null
