/*
 * Returns a coroutine block that, when run, passes the given result to the callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

internal fun likePostCallback(
    callback: (AppResult<*>) -> Unit,
    params: AppResult<*>
): suspend CoroutineScope.() -> Unit = {
    callback.invoke(params)
}
