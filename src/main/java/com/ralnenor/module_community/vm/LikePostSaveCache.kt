/*
 * Holds a save-cache callback and one result, and passes that result to the callback when invoked
 * as a suspend function.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

internal class LikePostSaveCache(
    private val saveCache: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveCache(result)
    }
}
