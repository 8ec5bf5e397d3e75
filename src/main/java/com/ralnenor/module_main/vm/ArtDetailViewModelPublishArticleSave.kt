/*
 * Passes an article result unchanged to the given cache-saving callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun saveArticleResult(saveCache: (result: AppResult<*>) -> Unit, result: AppResult<*>) {
    saveCache(result)
}
