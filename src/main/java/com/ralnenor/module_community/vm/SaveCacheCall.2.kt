package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class SaveCacheCall(
    private val saveCache: (AppResult<Any>) -> Unit,
    private val result: AppResult<Any>
) {
    /**
     * Runs the save callback on the calling thread with the stored result.
     */
    fun invoke() {
        saveCache.invoke(result)
    }

}
