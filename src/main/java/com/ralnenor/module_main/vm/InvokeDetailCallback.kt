package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * Passes the result to the cache callback.
 * @param callback Function1<AppResult<*>?, Unit>
 * @param result AppResult<*>?
 */
internal fun invokeDetailCallback(callback: (result: AppResult<*>?) -> Unit, result: AppResult<*>?) {
    // The result is forwarded unchanged, null included, so the callback must handle a missing
    // result.
    callback.invoke(result)
}
