/*
 * Hands a fetched result to the given cache-saving callback unchanged, in the caller's coroutine.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 文件描述 ：缓存请求结果数据
 */
internal suspend fun saveSearchAuthorCache(saveCache: (AppResult<*>) -> Unit, dbResponse: AppResult<*>) {
    saveCache(dbResponse)
}
