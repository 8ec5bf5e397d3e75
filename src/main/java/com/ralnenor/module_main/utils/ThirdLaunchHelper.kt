/*
 * Opens other apps: a WeChat mini program through the WeChat open SDK, and Alipay or Zhenghaoban
 * pages through ACTION_VIEW intents. Each function shows a toast and returns when the target app
 * is missing.
 */
package com.ralnenor.module_main.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.ralnenor.lib_base.utils.toastShort
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Description : 第三方APP启动帮助类
 */

// 启动微信小程序
fun Context.launchWXMiniProgram(appId: String?, jumpParam: String?) {
    // The API is created with this fixed app ID; the appId parameter serves only as the mini
    // program user name.
    val appID = "YOUR_WECHAT_APP_ID"
    val wxApi = WXAPIFactory.createWXAPI(this, appID)
    if (!wxApi.isWXAppInstalled) {
        toastShort("抱歉，您尚未安装微信")
        return
    }
    val request = WXLaunchMiniProgram.Req()
    // Null arguments become empty strings.
    request.userName = appId ?: "" // 拉起小程序的 username，即：原始 ID
    request.path = jumpParam ?: "" // 拉起小程序页面的可带参路径
    request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    wxApi.sendReq(request)
}

// 启动支付宝小程序，jumpParam 追加在 appId 之后
fun Context.launchAliMiniProgram(appId: String?, jumpParam: String?) {
    val miniStr = StringBuilder("alipays://platformapi/startapp?appId=$appId")
    if (jumpParam != null && jumpParam.isNotEmpty()) {
        miniStr.append("&$jumpParam")
    }
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(miniStr.toString()))
        // When no activity handles the URI, the app is treated as not installed; parse or start
        // failures are only printed.
        if (intent.resolveActivity(packageManager) == null) {
            toastShort("抱歉，您尚未安装支付宝")
            return
        }
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// 启动郑好办
fun Context.launchZhenghaoban(zhbUri: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(zhbUri))
        if (intent.resolveActivity(packageManager) == null) {
            toastShort("抱歉，您尚未安装郑好办")
            return
        }
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Also called with the context as first argument.
@JvmName("launchZhenghaobanWith")
fun launchZhenghaoban(context: Context, zhbUri: String) = context.launchZhenghaoban(zhbUri)
