/*
 * Passes the AppResult unchanged to the supplied cache-saving callback, on the caller's thread.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostEntity

internal fun saveSearchCircleTopic(saveCache: (data: AppResult<Any?>) -> Unit, data: AppResult<Any?>) {
    saveCache(data)
}
