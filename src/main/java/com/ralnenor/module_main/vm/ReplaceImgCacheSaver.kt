/*
 * Defers caching: save hands the stored result to the given cache-saving function.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class ReplaceImgCacheSaver(
    private val saveCache: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    fun save() {
        saveCache(result)
    }
}
