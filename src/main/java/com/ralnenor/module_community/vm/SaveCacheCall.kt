package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the caller's cache writer on the IO dispatcher and suspends until it returns.
 */
internal suspend fun saveCacheResult(saveCache: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) {
    withContext(Dispatchers.IO){
        saveCache(result)
    }
}
