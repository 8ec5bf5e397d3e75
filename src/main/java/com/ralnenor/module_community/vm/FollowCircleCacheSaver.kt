/*
 * Passes an AppResult unchanged to the supplied cache-saving callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal fun saveFollowCircleCache(saveCache: (AppResult<Any>) -> Unit, result: AppResult<Any>) {
    saveCache.invoke(result)
}
