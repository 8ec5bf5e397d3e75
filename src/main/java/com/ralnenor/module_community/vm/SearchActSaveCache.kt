/*
 * Holds one AppResult and a save callback, and hands that result to the callback on save.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class SearchActSaveCache(
    private val saveCache: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    fun save() {
        saveCache.invoke(result)
    }
}
