/*
 * Wraps a save function and an AppResult so that invoking it with any scope passes that result to
 * save.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

class PostByUserCacheSave(
    private val save: ((AppResult<*>) -> Unit),
    private val result: AppResult<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        save.invoke(result)
    }
}
