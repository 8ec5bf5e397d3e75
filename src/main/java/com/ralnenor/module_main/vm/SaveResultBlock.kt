/*
 * Passes a network result once, directly, to the given cache-saving callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun saveResultBlock(saveCache: (AppResult<Any>) -> Unit, result: AppResult<Any>) {
    saveCache.invoke(result)
}
