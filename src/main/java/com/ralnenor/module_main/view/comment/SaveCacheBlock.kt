/*
 * Passes an AppResult straight to the supplied cache-saving callback.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult

private suspend fun saveCacheBlock(saveCache: (saveData: (AppResult<*>)?) -> Unit, result: AppResult<*>) {
    saveCache.invoke(result)
}
