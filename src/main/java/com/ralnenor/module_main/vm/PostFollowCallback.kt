/*
 * Invokes the given callback once, passing it the given result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun postFollowCallback(callback: (AppResult<*>) -> Unit, result: AppResult<*>) {
    callback(result)
}
