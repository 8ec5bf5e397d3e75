/*
 * Runs a caller-supplied cache save on the IO dispatcher, suspending the caller until it finishes.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun writeCache(
    save: (AppResult<*>) -> Unit,
    result: AppResult<*>
) {
    withContext(Dispatchers.IO) {
        save(result)
    }
}
