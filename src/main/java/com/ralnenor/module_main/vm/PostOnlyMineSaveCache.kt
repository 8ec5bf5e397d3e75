/*
 * Holds a save function and one result, so that run later passes that result to it.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class PostOnlyMineSaveCache(
    private val save: (AppResult<Any>) -> Unit,
    private val result: AppResult<Any>
) {
    // 保存缓存
    fun run() = save(result)
}
