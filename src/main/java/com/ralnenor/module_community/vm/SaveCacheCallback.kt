/*
 * Runs a cache-saving callback with the result inside a coroutine scope.
 */
package com.ralnenor.module_community.vm

import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.saveCacheCallback(callback: (T) -> Unit, result: T) {
    callback.invoke(result)
}
