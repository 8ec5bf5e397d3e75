/*
 * Pairs a save callback with one result, so save() hands that result to it.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal class SaveCacheBlock<T>(
    private val saveCache: (AppResult<T>) -> Unit,
    private val result: AppResult<T>
) {

    fun save() {
        saveCache(result)
    }

}
