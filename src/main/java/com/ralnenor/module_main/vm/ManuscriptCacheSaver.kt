/*
 * Holds a callback and an AppResult and, when run, invokes the callback with that result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class ManuscriptCacheSaver(
    private val callback: ((Any?) -> Unit),
    private val result: AppResult<Any?>,
) {

    suspend fun run() {
        callback.invoke(result)
    }
}
