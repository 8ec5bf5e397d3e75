/*
 * Keeps one AppResult and a save callback, and hands the result to the callback when invoked.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

// 保存缓存的代码块类
class DetailSaveCacheBlock(
    private val onSave: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    // 保存缓存的函数
    suspend fun invoke() {
        onSave(result)
    }
}
