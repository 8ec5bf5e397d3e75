/*
 * Gates creating a circle and publishing a post on real-name verification. Each check reads its
 * own common parameter. When that flag is on and the current user is unverified, it shows a dialog
 * whose action opens IDIdentifyActivity and returns false. Callers proceed only on true.
 */
package com.ralnenor.module_community.manager

import android.content.Context
import com.ralnenor.module_community.Constant
import com.ralnenor.module_main.activity.IDIdentifyActivity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.isIDIdentify
import com.ralnenor.module_main.utils.showClosableDialog
import me.drarebex.utils.ktx.start

// 创建圈子是否需要实名认证
fun Context.createCircleCheckIDIdentify(): Boolean {
    val value = Constant.getCommonParamString(Constant.CommonParamType.CREATE_CIRCLE_AUTHENTICATION)

    // The flag is matched as "TRUE" ignoring case, so "true" turns the check on, while any other
    // value, such as "1", skips it.
    if ("TRUE".equals(value, true) && !getUserInfo().isIDIdentify()) {
        showClosableDialog(this, "您尚未进行实名认证，请先完成实名认证。", "去认证", {
            start(IDIdentifyActivity::class.java)
        }, {
        })
        return false
    }


    return true
}

/**
 * Without this JVM name, the function would clash with the extension above, since both compile to
 * a static method taking a Context.
 */
@JvmName("createCircleCheckIDIdentifyOf")
fun createCircleCheckIDIdentify(context: Context): Boolean = context.createCircleCheckIDIdentify()

// 发布动态是否需要实名认证
fun Context.createPostCheckIDIdentify(): Boolean {
    val value = Constant.getCommonParamString(Constant.CommonParamType.CREATE_POST_AUTHENTICATION)

    if ("TRUE".equals(value, true) && !getUserInfo().isIDIdentify()) {
        showClosableDialog(this, "您尚未进行实名认证，请先完成实名认证。", "去认证", {
            start(IDIdentifyActivity::class.java)
        }, {
        })
        return false
    }


    return true
}

@JvmName("createPostCheckIDIdentifyOf")
fun createPostCheckIDIdentify(context: Context): Boolean = context.createPostCheckIDIdentify()
