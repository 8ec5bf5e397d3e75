/*
 * Suspending helper that passes the given result straight to the save callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun saveCacheBlock(save: (result: AppResult<Any>) -> Unit, result: AppResult<Any>) {
   save(result)
}
