/*
 * Passes a follow result straight to the given callback, unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun postFollowAction(
    callback : (AppResult<Any?>) -> Unit,
    result : AppResult<Any?>,
) {
    callback(result)
}
