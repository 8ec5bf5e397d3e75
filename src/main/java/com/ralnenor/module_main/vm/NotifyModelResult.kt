/*
 * Passes the result to the callback once, unchanged and uninspected.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun notifyModelResult(
    callback: (data: AppResult<*>) -> Unit,
    result: AppResult<*>
) {
    callback.invoke(result)
}
