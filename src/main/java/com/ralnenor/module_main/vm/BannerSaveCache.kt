/*
 * Hands an AppResult to the given callback by invoking it once.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun <T> saveBannerCache(function: (AppResult<T>) -> Unit, result: AppResult<T>) {
    function.invoke(result)
}
