/*
 * Holds one result and a save function; write hands the result to save.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class NewsCacheWriter(
    private val save: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    suspend fun write() {
        save(result)
    }
}
