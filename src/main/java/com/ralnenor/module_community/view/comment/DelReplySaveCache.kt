/*
 * Passes the given result unchanged to the supplied cache-saving callback.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult

suspend fun delReplySaveCache(saveCache: (result: AppResult<Any>) -> Unit, result: AppResult<Any>) {
    saveCache(result)
}
