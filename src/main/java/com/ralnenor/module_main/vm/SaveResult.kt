/*
 * Passes a result to a save callback, run on the IO dispatcher.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun saveResult(call: (AppResult<*>) -> Unit, result: AppResult<*>) {
    call.invoke(result)
}
