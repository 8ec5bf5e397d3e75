/*
 * Calls the given save function once with the result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun communityReplySaveResult(
    save: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>
) {
    save(result)
}
