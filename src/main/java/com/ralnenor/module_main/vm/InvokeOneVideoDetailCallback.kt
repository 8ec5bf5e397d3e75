/*
 * Passes the given error result to the callback unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun invokeOneVideoDetailCallback(
    callback: (error: AppResult<*>) -> Unit,
    error: AppResult<*>
) {
    callback(error)
}
