/*
 * Pairs one AppResult with a save callback, and hands that result to the callback when invoked.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class FavoriteActivityListSaveCache(
    private val saveCache: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {

    suspend operator fun invoke() =
        saveCache.invoke(
            result
        )
}
