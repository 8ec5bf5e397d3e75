package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.AMapUtils
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.module_community.activity.starPostDetail
import com.ralnenor.module_community.activity.startCircleDetail
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.startAtMain
import com.ralnenor.module_main.little_report.LittleJournalistStationActivity
import com.ralnenor.module_main.little_report.LittleJournalistStationDetailActivity
import com.ralnenor.module_main.little_report.LittleReportHomeActivity
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.utils.initShareData
import com.igexin.sdk.PushManager

import me.drarebex.utils.ktx.start

import org.jaaksi.rxcache.RxCache

const val FIRST_START = "first_start"
fun initApp(context: Context) {
    AMapUtils.init(context)
    // TencentLocationManager.setUserAgreePrivacy(true): the newest served location SDK (7.2.8)
    // predates this consent switch and locates without it, so there is nothing to call.
    RxCache.initialize(context)
    initShareData(context)
    PushManager.getInstance().initialize(context)
}

private fun logPushMessage(s: String) {
    logError("PUSH_LOG: $s")
}
fun Context.startMain(isLeaderMessage: Boolean = false) {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("isLeaderMessage", isLeaderMessage)
    startActivity(intent)
    if (this is Activity)
        finish()
}

/**
 * 处理第三方跳转
 */
fun Activity.handleAppOpen(data: Uri, isFinish: Boolean = true) {
    if (!AppManager.hasMainActivity()) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("isThirdOpen", true)
        intent.data = data
        startActivity(intent)
        finish()
        return
    }
    when (data.getQueryParameter("type")) {
        "1" -> {//用户
            startPersonalPageActivity(data.getQueryParameter("target"))
        }
        "2" -> {//话题
            startTopicActivity(data.getQueryParameter("id"), p_type = "外链")
        }
        "3" -> {//视频
            startDetailActivity(
                try {
                    data.getQueryParameter("ctype")?.toInt()
                } catch (e: Exception) {
                    1
                },
                data.getQueryParameter("id"),
                p_type = "外链"
            )
        }
        "4" -> {//直播
            startLiveVideoDetail(data.getQueryParameter("id"), p_type = "外链")
        }
        "5" -> {//话题评论
            startTopicConversationDetailActivity(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "13" -> {//跳转Index页面内容页面
            val s = data.toString()
            val list = s.split("url=")
            if (list.size >= 2) {
                startWebActivity("", list[1])
            }
        }
        "15" -> {//圈子首页
            startAtMain(this)
        }
        "16" -> {
            startAllMessageActivity(
                data.getQueryParameter("seriesId") ?: "",
                data.getQueryParameter("classifyIds")
            )
        }
        "18" -> {//话题广场动态
            startAtDetail(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "20" -> {
            //帖子
            starPostDetail(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "21" -> {
            //圈子
            startCircleDetail(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "22" -> {
            //小记者首页
            startActivity(Intent(this, LittleReportHomeActivity::class.java))
        }
        "23" -> {
            //小记者站长列表
            start<LittleJournalistStationActivity>()
        }
        "24" -> {
            //小记者站长详情
            val intent = Intent(this, LittleJournalistStationDetailActivity::class.java)
            intent.putExtras(
                arrayOf<Pair<String, Any?>>(
                    "id" to (data.getQueryParameter("id") ?: ""),
                    "title" to ""
                ).toBundle()!!
            )
            startActivity(intent)
        }
        else -> {
            if (isFinish)
                startMain()
        }
    }
    if (isFinish)
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 300)
}

// Also called with the activity/context as first argument.
@JvmName("handleAppOpenOf") fun handleAppOpen(activity: Activity, data: Uri, isFinish: Boolean = true) = activity.handleAppOpen(data, isFinish)
@JvmName("startMainOf")
fun startMain(context: Context, isLeaderMessage: Boolean = false) = context.startMain(isLeaderMessage)
