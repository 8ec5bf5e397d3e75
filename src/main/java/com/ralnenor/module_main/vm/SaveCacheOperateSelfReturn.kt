/*
 * Passes the given AppResult unchanged to the saveCache callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun saveCacheOperateSelfReturn(
    saveCache: (AppResult<Any?>) -> Unit,
    appResult: AppResult<Any?>
) {
    saveCache(appResult)
}
