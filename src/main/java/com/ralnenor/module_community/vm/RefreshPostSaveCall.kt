/*
 * Holds a cache-save callback and its AppResult, passing the result to it when invoke runs.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class RefreshPostSaveCall(
    private val saveCache: (AppResult<Any>) -> Unit,
    private val result: AppResult<Any>
) {
    suspend fun invoke() {
        saveCache.invoke(result)
    }
}
