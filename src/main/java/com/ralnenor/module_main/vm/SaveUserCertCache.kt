/*
 * Passes the result unchanged to the supplied cache-saving function.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

// Saves cache.
private fun <T : Any> saveUserCertCache(saveCache: (AppResult<T>) -> Unit, result: AppResult<T>) {
    saveCache(result)
}
