/*
 * Keeps a result and a cache callback; save hands that result to the callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class LikeNumCacheSaver(
    private val saveCache: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {

    suspend fun save() {
        saveCache.invoke(result)
    }
}
