/*
 * A suspend function object that ignores its CoroutineScope argument and passes the result fixed
 * at construction to saveCache.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

class SignRemindSaveCache constructor(
    private val saveCache: (Any) -> Unit,
    private val result: AppResult<Any>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            saveCache.invoke(result)
    }
}
