/*
 * Suspending wrapper that calls the given cache saver once with the result.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 缓存数据到本地的操作
 */
suspend fun saveCollectPostCache(saveCache: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) {
    saveCache(result)
}
