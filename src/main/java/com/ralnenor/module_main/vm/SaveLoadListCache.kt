/*
 * A suspending wrapper that passes one AppResult to the given save function.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

private suspend fun saveLoadListCache(
    save: (result: AppResult<Any>) -> Unit,
    appResult: AppResult<Any>
) = save(appResult)
