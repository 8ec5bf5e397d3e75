/*
 * Holds a save callback and a result, and hands that result to the callback when invoked.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class TopicSquareListCacheSaver(
    private val save: (AppResult<*>) -> Unit,
    private val result: AppResult<*>,
) {
    suspend operator fun invoke() {
        save.invoke(result)
    }
}
