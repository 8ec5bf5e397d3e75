package com.ralnenor.module_main.getui

import android.content.Context
import android.util.Log
import com.ralnenor.module_main.utils.jumpDetail
import com.google.gson.Gson

/**
 * 点击通知栏后解析参数并跳转
 */
fun Context.handlePushClick(model: PushModel): Boolean {
    return jumpDetail(model.push_type, model.n_id ?: "", model.title)
}

/**
 * 解析推送回调 并跳转
 * @param content 推送回调中的content
 */
fun Context.handlePushClick(content: String?): Boolean {
    try {
        // Bad JSON, or a null model when content is null, throws inside the try, so the caller
        // gets false instead of a crash.
        val model = Gson().fromJson(content, PushModel::class.java)
        return handlePushClick(model)
    } catch (e: Throwable) {
        Log.e("错误信息", e.toString())
    }
    return false
}
