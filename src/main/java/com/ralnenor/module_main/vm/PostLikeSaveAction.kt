/*
 * A suspend function over a CoroutineScope that, when invoked, passes its stored AppResult to the
 * callback and ignores the scope.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

class PostLikeSaveAction(private val callback: ((AppResult<*>?) -> Unit), private val result: AppResult<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(result)
    }

}
