/*
 * Passes a like result to a cache callback, either through an invokable holder or a direct suspend
 * call.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class LikePostCacheSaver(private val saveCache: (AppResult<Any>) -> Unit,
                         private val result: AppResult<Any>) {
    operator fun invoke() {
        saveCache.invoke(result)
    }
}

internal suspend fun saveLikePostCache(
    saveCache: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>,
) {
    saveCache.invoke(result)
}
