package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * Hands the result to the save callback directly on the caller's coroutine.
 */
suspend fun updateChannelInfoSave(save: (AppResult<*>) -> Unit, result: AppResult<*>) {
    save.invoke(result)
}
