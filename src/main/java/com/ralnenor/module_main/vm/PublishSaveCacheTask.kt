/*
 * Defers a cache save by holding the result and the save function; run passes that result to save.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal class PublishSaveCacheTask(
    val save: (AppResult<Any>) -> Unit,
    val result: AppResult<Any>
) {
    fun run() {
        save(result)
    }
}
