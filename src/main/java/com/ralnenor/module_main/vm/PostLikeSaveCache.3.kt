/*
 * Hands the result to the given save function unchanged; being suspend adds no behaviour.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

private suspend fun postLikeSaveCache(
    save: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>
) = save(result)
