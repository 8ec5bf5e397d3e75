/*
 * Moves a caller-supplied cache write for an API result onto the IO dispatcher.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveCommunityTopicCache(
    saveCache: (AppResult<*>) -> Unit,
    result: AppResult<*>,
) {
    // The caller suspends until saveCache returns, and any exception it throws reaches the caller.
    withContext(Dispatchers.IO) {
        saveCache(result)
    }
}
