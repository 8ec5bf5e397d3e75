/*
 * Handles a failed resource upload by logging the message, hiding the loading indicator and
 * showing a fixed failure toast.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.utils.logError

import me.drarebex.utils.ktx.toast

class SubmitResourceErrorAction(private val activity: ThreeCheckArticleDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        logError("upload resource fail: $message")
        activity.hideLoading()
        "上传资源失败".toast()
    }
}
