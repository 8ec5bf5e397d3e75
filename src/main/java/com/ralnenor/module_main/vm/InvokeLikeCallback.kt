/*
 * Calls a result-handling lambda with the given AppResult, unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal inline fun <T> ((AppResult<T>) -> Unit).invokeLikeCallback(
    result: AppResult<T>,
) {
    this.invoke(result)
}
