/*
 * Hands the result to the supplied save callback; the caller runs it on the IO dispatcher.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal  suspend fun MinePublishViewModel.saveCacheResult(saveCache: (AppResult<*>) -> Unit, result: AppResult<*>)  {
    saveCache(result)
}
