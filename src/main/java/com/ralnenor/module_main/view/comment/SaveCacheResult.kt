/*
 * Hands the given result to the caller-supplied cache-saving function.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult

fun saveCacheResult(saveCache: (AppResult<*>) -> Unit, appResult: AppResult<*>) = saveCache(appResult)
