/*
 * Runs a cache-saving callback on a result: SaveCacheCall calls it directly, while saveCacheResult
 * suspends and runs it on the IO dispatcher.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCacheCall(
    private val saveCache: (AppResult<Any>) -> Unit,
    private val result: AppResult<Any>
) {
    fun invoke() {
        saveCache.invoke(result)
    }

}

internal suspend fun saveCacheResult(saveCache: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) {
    // The caller resumes only after the save finishes.
    withContext(Dispatchers.IO){
        saveCache(result)
    }
}
