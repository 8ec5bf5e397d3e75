package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

// Hands the request result to the cache saver
@Suppress("UNCHECKED_CAST", "LocalVariableName", "unused")
internal fun sendMsgSaveCache(saveCache: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) = saveCache(result)
