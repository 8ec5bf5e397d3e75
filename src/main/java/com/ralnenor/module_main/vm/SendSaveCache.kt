/*
 * Binds a cache-saving callback to one AppResult, so invoking it later saves that result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class SendSaveCache(
    private val saveCache: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    operator fun invoke() {
        saveCache.invoke(result)
    }
}
