package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin

/**
 * 跳转到个人页面
 *
 * [flag] 额外添加的 Intent flag，-1 表示不添加
 */
fun Context.startPersonalPageActivity(targetId: String?, flag: Int = -1, pType: String = "-") {
    // A null id opens no page, so callers may pass an unchecked value.
    if (targetId == null) return

    // "0" 或长度为 24 的 id 不跳转
    if (targetId == "0") {
        return
    }
    // Any 24-character id is dropped here, whatever its content, before the login check runs.
    if (targetId.toString().length == 24) {
        return
    }

    // 跳转个人页面
    if (isLogin() && targetId == getUserInfo().u_id) {
        // 我的个人页
        val intent = Intent(this, OwnerPersonalPageActivity::class.java)
        if (flag != -1) intent.addFlags(flag)
        // 必须存在，否则在 Application 环境无法跳转
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } else {
        // 别人个人页
        val pairs = arrayOf(
            "target_id" to targetId,
            "p_type" to pType
        )
        val intent = Intent(this, PersonalPageActivity::class.java)
        if (flag != -1) intent.addFlags(flag)
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The bundle is built from two non-null string pairs, so the non-null assertion expects
        // toBundle to return a bundle for them.
        intent.putExtras(pairs.toBundle()!!)
        startActivity(intent)
    }
}

@JvmName("startPersonalPageActivityOf")
fun startPersonalPageActivity(context: Context, targetId: String?): Unit = context.startPersonalPageActivity(targetId)
