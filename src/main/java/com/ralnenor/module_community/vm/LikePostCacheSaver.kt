package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * Passes the result straight to the caller's cache writer.
 */
internal suspend fun saveLikePostCache(
    saveCache: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>,
) {
    saveCache.invoke(result)
}
