/*
 * Forwards a delete result, unchanged, straight to the supplied callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

public suspend inline fun auditDetailDeleteCallback(
    callback: (AppResult<Any>) -> Unit,
    result: AppResult<Any>
) {
    callback(result)
}
