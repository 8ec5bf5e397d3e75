/*
 * Hands the response body to the given callback unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun postLikeSaveCache(callback: (AppResult<*>) -> Unit, responseBody: AppResult<*>) {
    callback.invoke(responseBody)
}
