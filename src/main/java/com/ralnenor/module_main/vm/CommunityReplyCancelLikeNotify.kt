/*
 * Calls the callback once with the result, passing it on unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun communityReplyCancelLikeNotify(callback: (AppResult<Any>) -> Unit, result: AppResult<Any>) {
    callback.invoke(result)
}
