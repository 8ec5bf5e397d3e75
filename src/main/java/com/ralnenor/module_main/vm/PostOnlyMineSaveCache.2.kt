package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the block that stores [result] through the cache-saving [function].
 */
fun postOnlyMineSaveCache(function: (AppResult<*>?) -> Unit, result: AppResult<*>): suspend CoroutineScope.() -> Unit = {
    function.invoke(result)
}
