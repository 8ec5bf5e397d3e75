/*
 * A suspend scope function that ignores its scope and passes the stored AppResult to the stored
 * callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

class UrlLinkCardCallback(
    private val callback: (AppResult<Any?>) -> Unit,
    private val result: AppResult<Any?>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(result)
    }
}
