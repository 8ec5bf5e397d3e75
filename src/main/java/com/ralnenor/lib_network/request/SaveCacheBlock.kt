package com.ralnenor.lib_network.request

import com.ralnenor.lib_network.base.AppResult

/**
 * 保存缓存 Block
 */
internal class SaveCacheBlock(
    private val save: (AppResult<Any>) -> Unit,
    private val result: AppResult<Any>
) {
    /**
     * Runs on the caller's context; RequestDataBlock invokes it inside Dispatchers.IO.
     */
    suspend operator fun invoke() {
        save.invoke(result)
    }
}
