/*
 * Passes an AppResult straight to the supplied cache callback, synchronously.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun <T> saveCategoryCache(
    cache: (AppResult<T>) -> Unit,
    result: AppResult<T>,
) {
    cache(result)
}
