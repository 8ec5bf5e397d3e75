/*
 * Defers a cache write: invoking it hands the stored AppResult to save.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class LoadPostSaveCache(
    private val save: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    suspend operator fun invoke() {
        save.invoke(result)
    }
}
