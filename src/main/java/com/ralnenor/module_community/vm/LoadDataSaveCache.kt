/*
 * Defers a cache write as a suspend block: invoking it on any scope passes the stored result to
 * saveCache.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

import kotlinx.coroutines.CoroutineScope

class LoadDataSaveCache(val saveCache: (AppResult<*>) -> Unit, private val result: AppResult<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveCache(result)
    }
}
