/*
 * Hands the given AppResult straight to the callback, once, synchronously.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun notifyResult(callback: (AppResult<*>) -> Unit, result: AppResult<*>) {
    callback.invoke(result)
}
