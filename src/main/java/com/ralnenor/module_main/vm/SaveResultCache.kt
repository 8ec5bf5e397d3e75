package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Cache writes run on the IO dispatcher
suspend fun saveResultCache(saveCache: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) {
    // The caller's coroutine is suspended until the cache write finishes.
    withContext(Dispatchers.IO) {
        saveCache.invoke(result)
    }
}
