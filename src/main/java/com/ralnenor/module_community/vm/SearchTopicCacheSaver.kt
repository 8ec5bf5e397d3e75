/*
 * Holds a cache-save callback and its result until invoked, letting the caller choose the
 * dispatcher.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class SearchTopicCacheSaver constructor(
    private val save: (AppResult<Any>) -> Unit,
    private val result: AppResult<Any>,
) {
    suspend operator fun invoke() {
        save.invoke(result)
    }
}
