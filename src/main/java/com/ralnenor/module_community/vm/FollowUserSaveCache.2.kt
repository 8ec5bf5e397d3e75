package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * Passes t straight to callback on the caller's thread.
 */
fun followUserSaveCache(callback: (AppResult<*>) -> Unit, t: AppResult<*>) {
    callback.invoke(t)
}
