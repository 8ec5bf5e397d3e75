/*
 * Passes the given result unchanged to the supplied save callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun <T> saveSignInfoCache(save: (AppResult<T>) -> Unit,
                          result: AppResult<T>) {
    save(result)
}
