/*
 * Passes the result straight to the callback, once, on the caller's thread.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun notifyResult(callback: (AppResult<*>) -> Unit, result: AppResult<*>) {
    callback.invoke(result)
}
