/*
 * Hands the transformed response to the given cache-saving callback within the caller's coroutine.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun invokeSaveCache(
    callback: (map: AppResult<*>?) -> Unit,
    mapResponse: AppResult<*>?
) {
    callback.invoke(mapResponse)
}
