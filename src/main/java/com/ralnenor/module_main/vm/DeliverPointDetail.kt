/*
 * Passes an already obtained result straight to the given callback, unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun deliverPointDetail(callback: (AppResult<*>) -> Unit, result: AppResult<*>) {
    callback(result)
}
