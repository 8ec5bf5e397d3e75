/*
 * Hands a follow result to a cache callback; the callback itself runs with no suspension.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun saveFollowUserCache(
    saveCache: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>,
) {
    saveCache.invoke(result)
}
