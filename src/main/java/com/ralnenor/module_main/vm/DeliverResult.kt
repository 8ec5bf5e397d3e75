/*
 * Forwards a result to the given callback, unchanged and synchronously, on the calling thread.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

private fun deliverResult(callback: (AppResult<*>) -> Unit, result: AppResult<*>) {
    callback(result)
}
