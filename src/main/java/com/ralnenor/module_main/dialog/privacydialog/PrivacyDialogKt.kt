@file:JvmName("PrivacyDialogKt")

package com.ralnenor.module_main.dialog.privacydialog

import android.content.Context
import com.ralnenor.module_main.R

/**
 * Both 《用户协议》 and 《隐私政策》 must stay in this text, since setClickText locates them by exact match
 * and fails if either is absent.
 */
fun Context.getPrivacyContent(): String {
    return "感谢你信任并使用" + resources.getString(R.string.current_flavor_app_name) + "APP，" +
        "我们希望通过《用户协议》和《隐私政策》，帮助你更好的了解我们如何收集、处理个人信息。\n" +
        "1、我们可能会申请系统设备权限收集移动设备识别码、以及其他设备信息如网络设备硬件地址、日志信息，" +
        "用于识别设备，进行信息推送和安全风控，" +
        "并申请存储权限，用以下载及缓存相关文件。\n" +
        "2、我们可能会申请位置权限，用于帮助你在发布的信息中展示位置或丰富信息推荐维度。\n" +
        "3、上述权限以及摄像头、麦克风、相册(存储)、GPS等权限均不会默认或强制开启收集信息。" +
        "你有权拒绝开启，拒绝授权不会影响APP提供基本服务功能。"
}

// Also called with the context as first argument.
@JvmName("getPrivacyContentOf") fun getPrivacyContent(context: Context) = context.getPrivacyContent()
