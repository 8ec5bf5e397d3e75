/*
 * Passes a result to the given cache-saving function.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun saveCache(save: (t: AppResult<Any>) -> Unit, result: AppResult<Any>) {
    save(result)
}
