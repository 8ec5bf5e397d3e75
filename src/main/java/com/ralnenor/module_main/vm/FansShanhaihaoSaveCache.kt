package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * Hands a loaded result to the cache writer.
 */
suspend fun saveShanhaihaoCache(mSaveCache: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) {
    // Runs on the caller's dispatcher, so callers pick the thread.
    mSaveCache.invoke(result)
}
