/*
 * Handles a failed publish by hiding the loading indicator and showing the error's message as a
 * toast.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_network.request.AppException

import me.drarebex.utils.ktx.toast

class SubmitFailureAction(private val activity: ThreeCheckArticleDetailActivity) : (AppException?) -> Unit {
    override fun invoke(errorMsg: AppException?) {
        activity.hideLoading()
        // No toast appears when the exception or its message is null.
        errorMsg?.errorMsg?.toast()
    }
}
