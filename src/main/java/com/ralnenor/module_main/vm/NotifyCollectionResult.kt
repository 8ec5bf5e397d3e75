/*
 * Hands the AppResult straight to the callback, on the caller's coroutine.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

private suspend fun notifyCollectionResult(callback: (result: AppResult<Any>) -> Unit, result: AppResult<Any>) {
    callback(result)
}
