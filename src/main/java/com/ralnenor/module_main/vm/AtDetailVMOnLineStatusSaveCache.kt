/*
 * Passes the result straight to the given save block and returns.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

private suspend fun saveCacheOnLineStatus(
    saveBlock: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>
) {
    saveBlock.invoke(result)
}
