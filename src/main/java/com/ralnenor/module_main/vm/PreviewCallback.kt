/*
 * Passes the result straight to the callback, with no other work.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun invokePreviewCallback(callback: (AppResult<*>) -> Unit, result: AppResult<*>) {
    callback(result)
}
