/*
 * Passes the result to the optional cache-saving callback, and does nothing when it is null.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun bindDDUserSaveCache(saveCache: ((AppResult<Any?>) -> Unit)?, it: AppResult<Any?>) {
    saveCache?.invoke(it)
}
