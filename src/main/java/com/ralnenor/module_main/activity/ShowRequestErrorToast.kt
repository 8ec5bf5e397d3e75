/*
 * A shared stateless function value that shows a request's error message as a toast, for use as an
 * error callback.
 */
package com.ralnenor.module_main.activity

import me.drarebex.utils.ktx.toast

/**
 * 提示错误信息
 */
internal object ShowRequestErrorToast : (String) -> Unit {

    /**
     * Shows the request error message as a toast.
     */
    override fun invoke(message: String) {
        toast(message)
    }

}
