/*
 * Passes the result straight to the given saveCache function.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun <T : AppResult<*>> checkUserTagCacheWriter(saveCache: (T) -> Unit, result: T) {
    saveCache.invoke(result)
}
