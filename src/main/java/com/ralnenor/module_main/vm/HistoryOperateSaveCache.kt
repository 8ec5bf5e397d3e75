/*
 * Passes the result to the inlined saveCache lambda and returns once it has run.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend inline fun historyOperateSaveCache(
    crossinline saveCache: (t: AppResult<*>) -> Unit,
    result: AppResult<*>
) {
    saveCache.invoke(result)
}
