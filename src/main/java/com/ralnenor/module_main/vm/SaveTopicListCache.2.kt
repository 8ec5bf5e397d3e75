/*
 * Passes a topic list result to the caller-supplied cache callback without changing it.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun saveTopicListCache(
    saveCache: (AppResult<*>) -> Unit,
    result: AppResult<*>
) {
    saveCache.invoke(result)
}
