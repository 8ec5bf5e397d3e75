/*
 * Binds an AppResult to a callback so run can deliver it later.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class PostSetManagerCallback(
    private val callback: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    fun run() {
        callback(result)
    }
}
