package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

// Block run on the IO dispatcher to hand the fetched result to the cache writer.
internal fun <T> saveUpdateCircleResult(
    save: (AppResult<T>) -> Unit,
    result: AppResult<T>
): suspend CoroutineScope.() -> Unit = {
    save(result)
}
