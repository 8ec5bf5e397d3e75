/*
 * Hands an AppResult unchanged to the given cache-saving callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun saveCache(
        block: (AppResult<Any?>?) -> Unit, result: AppResult<Any?>?) {
    block(result)
}
