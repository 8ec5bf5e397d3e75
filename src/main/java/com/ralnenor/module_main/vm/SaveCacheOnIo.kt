/*
 * Runs a supplied cache-saving callback on the IO dispatcher and suspends until it finishes.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception thrown by saveCache propagates to the caller.
 */
internal suspend fun saveCacheOnIo(saveCache: (AppResult<*>) -> Unit, result: AppResult<*>) =
    withContext(
        Dispatchers.IO
    ) { saveCache.invoke(result) }
