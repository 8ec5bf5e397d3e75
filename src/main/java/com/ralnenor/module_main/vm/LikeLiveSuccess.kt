package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

// Hands the transformed result to the cache writer; run inside withContext(Dispatchers.IO)
val LikeLiveSaveCache: ((AppResult<*>) -> Unit, AppResult<*>) -> suspend CoroutineScope.() -> Unit = { saveCache, result ->
    { saveCache(result) }
}
