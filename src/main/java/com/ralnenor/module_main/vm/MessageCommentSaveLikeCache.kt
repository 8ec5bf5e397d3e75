/*
 * Runs a caller-supplied save callback on the IO dispatcher, suspending until it finishes.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MessageCommentViewModel.saveLikeCache(
    save: (AppResult<Any>) -> Unit,
    result: AppResult<Any>
) {
    // Keeps blocking cache writes off the caller's thread.
    withContext(Dispatchers.IO) {
        save.invoke(result)
    }
}
