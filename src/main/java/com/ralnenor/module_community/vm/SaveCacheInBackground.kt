/*
 * Runs the given save callback on Dispatchers.IO and suspends the caller until it finishes.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在IO线程中进行缓存保存
 */
suspend fun saveCacheInBackground(save: (AppResult<Any>) -> Unit, it: AppResult<Any>) {
    // 不要将耗时的操作都放在主线程
    withContext(Dispatchers.IO) {
        // Any exception from save is rethrown to the caller.
        save.invoke(it)
    }
}
