/*
 * Builds analytics events and sends each one in its own coroutine. Page-view overloads take a
 * news, live or topic item, or loose fields, fill absent values with "-", add the current channel
 * from currentSortId and currentSortName, and converge on the DingLogPageViewItemModel form. That
 * form passes the event to dingLog as "pageview"; the click helpers build a DingLogClickItemModel
 * and pass it as "click". Each dingLog call wraps the payload with a default DingLogCommonModel,
 * logs the JSON and posts it through logApiService. Banner, splash and launch reports skip the
 * envelope and call myApiService directly.
 */
package com.ralnenor.module_main.utils

import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.model.TopicModel
import com.ralnenor.module_main.net.logApiService
import com.ralnenor.module_main.net.myApiService
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Shared, mutable channel context. Every page-view and channel-click report reads these at the
 * moment it is built, so they must be updated before logging when the channel changes.
 */
var currentSortId = "-2"
    private set
var currentSortName = "推荐"
    private set

/**
 * The properties' setters are private, so these two functions are the only way to switch the
 * channel that later reports carry.
 */
fun setCurrentSortId(id: String) { currentSortId = id }
fun setCurrentSortName(name: String) { currentSortName = name }

const val HOME_SORT_ID = "-100"

/**
 * 视频
 */
const val VIDEO_SORT_ID = "-200"

/**
 * 关注
 */
const val FOLLOW_SORT_ID = "110"

const val AT_SORT_ID = "-300"

/**
 * 服务
 */
const val SERVICE_SORT_ID = "-400"

const val COMMUNITY_SORT_ID = "-600"

/**
 * 我的
 */
const val MINE_SORT_ID = "-500"

/**
 * The item overloads below all funnel into this one after deriving b_type, b_id, a_id and pub_ts
 * from their item; it adds the channel and passes the event on.
 */
fun dingPageViewLog(
    b_type: String,
    b_id: String,
    c_id: String = "-",
    c_name: String = "-",
    a_id: String,
    pub_ts: String,
    p_type: String,
    p_ts: String,
    p_type_id: String = "-"
) {
    // created_id and created_name come from the current channel, not from the caller, so two calls
    // with equal arguments can log different channels.
    val pageViewModel = DingLogPageViewItemModel(
        b_type = b_type,
        b_id = b_id,
        c_id = c_id,
        c_name = c_name,
        a_id = a_id,
        pub_ts = pub_ts,
        created_id = currentSortId,
        created_name = currentSortName,
        p_type = p_type,
        p_type_id = p_type_id,
        p_ts = p_ts
    )
    dingPageViewLog(pageViewModel)
}

fun dingPageViewLog(
    b_type: String,
    b_id: String = "-",
    c_id: String = "-",
    c_name: String = "-",
    pub_ts: String = "-",
    p_type: String = "-",
    p_type_id: String = "-"
) {
    // This overload has no author or timestamp arguments: a_id is always "-" and p_ts is stamped
    // with the current time when the event is built.
    val pageViewModel = DingLogPageViewItemModel(
        b_type = b_type,
        b_id = b_id,
        c_id = c_id,
        c_name = c_name,
        a_id = "-",
        pub_ts = pub_ts,
        created_id = currentSortId,
        created_name = currentSortName,
        p_type = p_type,
        p_type_id = p_type_id,
        p_ts = formatTime()
    )
    dingPageViewLog(pageViewModel)
}

fun dingPageViewLog(
    newBean: HomeNewsBean,
    p_type: String,
    p_ts: String,
    p_type_id: String = "-"
) {
    // An unknown or null n_type gives an empty b_type rather than "-", so such rows report a blank
    // type.
    val b_type = parseNewsType(newBean.n_type)
    val b_id = newBean.n_id.toString()
    val c_id = "-"
    val c_name = "-"
    val a_id = newBean.u_id.toString()
    // A missing creation time is reported as "-", the same placeholder used for every absent
    // field.
    val pub_ts = newBean.n_create_time ?: "-"
    dingPageViewLog(b_type, b_id, c_id, c_name, a_id, pub_ts, p_type, p_ts, p_type_id)
}

fun dingPageViewLog(
    newBean: HomeNewsBean,
    c_id: String = "-",
    c_name: String = "-",
    p_type: String,
    p_ts: String,
    p_type_id: String = "-"
) {
    val b_type = parseNewsType(newBean.n_type)
    val b_id = newBean.n_id.toString()
    val a_id = newBean.u_id.toString()
    val pub_ts = newBean.n_create_time ?: "-"
    dingPageViewLog(b_type, b_id, c_id, c_name, a_id, pub_ts, p_type, p_ts, p_type_id)
}

fun dingPageViewLog(
    liveModel: LiveDetailModel,
    c_id: String = "-",
    c_name: String = "-",
    p_type: String,
    p_ts: String,
    p_type_id: String = "-"
) {
    // Live items have no numeric type to parse, so the type label is fixed here rather than taken
    // from parseNewsType.
    val b_type = "直播"
    // The live model's id, author and creation time are used as they are, with no "-" fallback as
    // in the news and topic overloads.
    val b_id = liveModel.nmId
    val a_id = liveModel.userId
    val pub_ts = liveModel.createTime
    dingPageViewLog(b_type, b_id, c_id, c_name, a_id, pub_ts, p_type, p_ts, p_type_id)
}

fun dingPageViewLog(
    topicModel: TopicModel,
    c_id: String = "-",
    c_name: String = "-",
    p_type: String,
    p_ts: String,
    p_type_id: String = "-"
) {
    val b_type = "专题"
    val b_id = topicModel.t_id
    // Topics carry no author, so a_id is always the placeholder.
    val a_id = "-"
    val pub_ts = topicModel.t_create_time ?: "-"
    dingPageViewLog(b_type, b_id, c_id, c_name, a_id, pub_ts, p_type, p_ts, p_type_id)
}

/**
 * Every page-view overload ends here, tagged with the "pageview" event type.
 */
// The topic page's form: module, topic id/type, its update time, where it was opened from, when.
fun dingPageViewLog(vModule: String, vTopicId: String, vTopicType: String, vTopicTag: String, vTopicSource: String, vTime: String) =
    dingPageViewLog(vModule, vTopicId, vTopicType, "-", "-", vTopicTag, vTopicSource, vTime)

/**
 * Sends the event through the dingLog overload for page-view payloads, with the default common
 * block.
 */
fun dingPageViewLog(viewData: DingLogPageViewItemModel) {
    dingLog("pageview", viewData)
}

/**
 * Channel clicks take their category from the current channel, while tab bar clicks pass it in
 * explicitly.
 */
fun logChannelClick(ui_name: String) {
    // The second argument is the fixed label that sets channel clicks apart from tab bar and other
    // clicks; the time is stamped when the event is built.
    dingLog(
        "click",
        DingLogClickItemModel(ui_name, "顶部频道", currentSortId, currentSortName, formatTime())
    )
}

fun logTabBarClick(tabName: String, cId: String, cName: String) {
    dingLog(
        "click",
        DingLogClickItemModel(tabName, "底部TabBar", cId, cName, formatTime())
    )
}

/**
 * Login and logout are reported as clicks under category "0" so they are not tied to any content
 * channel.
 */
fun loginLog() {
    dingLog(
        "click",
        DingLogClickItemModel("登录", "", "0", "平台", formatTime())
    )
}

fun loginOutLog() {
    dingLog(
        "click",
        DingLogClickItemModel("退出登录", "设置", "0", "平台", formatTime())
    )
}

/**
 * The only click helper that carries an item's id and type; its channel fields are the "-"
 * placeholder.
 */
fun shareClickLog(ui_name: String, b_id: String, b_type: String) {
    dingLog(
        "click",
        DingLogClickItemModel(ui_name, "分享统计", "-", "-", formatTime(), b_id, b_type)
    )
}


/**
 * 上报日志
 */
fun dingLog(
    ev_type: String,
    payload: DingLogPageViewItemModel,
    common: DingLogCommonModel = DingLogCommonModel()
) {
    val dingLogJob = Job()

    // The envelope holds the event type, the payload and the common block; the same object is both
    // logged and posted.
    val logDataModel = DingLogViewModel(ev_type, payload, common)

    // The full payload is written to the log before sending, so it is visible even if the request
    // fails.
    logError("dingLog2 ${logDataModel.toJsonStr()}")
    // A fresh Job per call gives each report its own scope, so cancelling it on completion ends
    // only this request and leaves other reports in flight untouched.
    CoroutineScope(Dispatchers.Main + dingLogJob).simpleRequestData<Any?>({
        api {
            // postDingPoint receives both envelope types: DingLogViewModel here and
            // DingLogClickModel in the click overload.
            logApiService().postDingPoint(logDataModel)
        }
    }) {
        // the job is only needed until the request has completed
        when (it.requestStatus) {
            RequestStatus.COMPLETE -> dingLogJob.cancel()
            else -> {}
        }
    }
}

/**
 * 上报日志
 */
fun dingLog(
    ev_type: String,
    payload: DingLogClickItemModel,
    common: DingLogCommonModel = DingLogCommonModel()
) {
    // Same flow as the page-view overload; only the envelope type differs, DingLogClickModel
    // instead of DingLogViewModel.
    val dingLogJob = Job()

    val logDataModel = DingLogClickModel(ev_type, payload, common)

    logError("dingLog2 ${logDataModel.toJsonStr()}")
    CoroutineScope(Dispatchers.Main + dingLogJob).simpleRequestData<Any?>({
        api {
            logApiService().postDingPoint(logDataModel)
        }
    }) {
        when (it.requestStatus) {
            // Cancelling on COMPLETE releases this call's scope; other statuses leave it running
            // so the request can finish.
            RequestStatus.COMPLETE -> dingLogJob.cancel()
            else -> {}
        }
    }
}

/**
 * Builds the string one digit per step, so the result has exactly length characters, or is empty
 * when length is zero or negative.
 */
fun getRandomNumStr(length: Int): String {
    val numStr = StringBuffer()
    repeat(length) {
        numStr.append(Random.nextInt(0, 9))
    }
    return numStr.toString()
}

/**
 * The type code 4 has no label and falls through to the empty string like any other unknown code.
 */
fun parseNewsType(type: Int? = null) = when (type) {
    // Example: parseNewsType(2) returns the second label, while parseNewsType() with its default
    // null argument returns the empty string.
    1 -> "文章"
    2 -> "视频"
    3 -> "图集"
    5 -> "直播"
    else -> ""
}

// 轮播图数据上报
fun dingLogBanner(bizId: String, type: Int) {
    // Uses the same one-Job-per-call pattern as dingLog. Nothing is logged locally, the request
    // goes to myApiService rather than logApiService, and the response is ignored.
    val dingLogJob = Job()
    CoroutineScope(Dispatchers.Main + dingLogJob).simpleRequestData<Any>({
        api {
            myApiService().updateBannerClick(bizId, type)
        }
    }) {
        when (it.requestStatus) {
            RequestStatus.COMPLETE -> dingLogJob.cancel()
            else -> {}
        }
    }
}

// 开屏页图数据上报
fun dingLogSplash(bizId: String, type: Int) {
    // The splash counterpart of dingLogBanner: same pattern, with bizId and type passed through
    // unchanged.
    val dingLogJob = Job()
    CoroutineScope(Dispatchers.Main + dingLogJob).simpleRequestData<Any>({
        api {
            myApiService().updateSplashClick(bizId, type)
        }
    }) {
        when (it.requestStatus) {
            RequestStatus.COMPLETE -> dingLogJob.cancel()
            else -> {}
        }
    }
}


// 启动数据上报
fun dingLogLaunch() {
    // Takes no arguments, so the request carries nothing from the caller; the scope is cancelled
    // once the request completes.
    val dingLogJob = Job()
    CoroutineScope(Dispatchers.Main + dingLogJob).simpleRequestData<Any>({
        api {
            myApiService().updateLaunch()
        }
    }) {
        when (it.requestStatus) {
            RequestStatus.COMPLETE -> dingLogJob.cancel()
            else -> {}
        }
    }
}
