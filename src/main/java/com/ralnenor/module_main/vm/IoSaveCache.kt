/*
 * Runs the given cache-saving callback with a result on the IO dispatcher, suspending until it
 * finishes.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> saveCache(save: (AppResult<T>) -> Unit, result: AppResult<T>) {
    withContext(Dispatchers.IO) {
        save(result)
    }
}
