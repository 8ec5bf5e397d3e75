/*
 * Wraps the toast helper as a shared stateless function value that load-failure callbacks can take
 * as their error handler.
 */
package com.ralnenor.module_main.activity

import me.drarebex.utils.ktx.toast

/**
 * 提示错误信息
 */
internal object ShowLoadErrorToast : (String) -> Unit {

    /**
     * Shows the load error message as a toast.
     */
    override fun invoke(message: String) {
        toast(message)
    }

}
