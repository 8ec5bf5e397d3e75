/*
 * Initializes MobSDK with the app key and secret, then registers WeChat and WeChat Moments
 * settings with ShareSDK.
 */
package com.ralnenor.module_main.utils

import android.content.Context

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.mob.MobSDK

import java.util.HashMap

/**
 * 初始化分享SDK配置
 */
fun Context.initShareData() {
    // Every value, flags and ids included, is stored as a string, and the map is registered under
    // Wechat.NAME.
    val wechat = HashMap<String, Any>()
    wechat["Id"] = "4"
    wechat["SortId"] = "4"
    wechat["userName"] = "YOUR_MINI_PROGRAM_USERNAME"
    wechat["path"] = "pages/index/index.html?id=1"
    wechat["BypassApproval"] = "false"
    wechat["WithShareTicket"] = "true"
    wechat["MiniprogramType"] = "0"
    wechat["Enable"] = "true"
    wechat["AppId"] = "YOUR_WECHAT_APP_ID"
    wechat["AppSecret"] = "YOUR_WECHAT_APP_SECRET"

    // Moments gets a shorter map without the mini program fields.
    val moments = HashMap<String, Any>()
    moments["Id"] = "5"
    moments["SortId"] = "5"
    moments["BypassApproval"] = "false"
    moments["Enable"] = "true"
    moments["AppId"] = "YOUR_WECHAT_APP_ID"
    moments["AppSecret"] = "YOUR_WECHAT_APP_SECRET"

    MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET")
    // Reports privacy-policy consent as granted, with no result callback, before the platforms are
    // configured.
    MobSDK.submitPolicyGrantResult(true, null)
    ShareSDK.setPlatformDevInfo(Wechat.NAME, wechat)
    ShareSDK.setPlatformDevInfo(WechatMoments.NAME, moments)

}

fun getHomeTopDrawable() {


}

// Also called with the context as first argument.
@JvmName("initShareDataWith")
fun initShareData(context: Context) = context.initShareData()
