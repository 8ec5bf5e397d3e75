/*
 * Hands a result unchanged to the given cache-saving callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun saveJoinCache(saveCache: (s: AppResult<*>) -> Unit, result: AppResult<*>) {
    saveCache.invoke(result)
}
