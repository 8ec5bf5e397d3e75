/*
 * Builds a coroutine block that, when run, passes the result to the callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

import kotlinx.coroutines.CoroutineScope

fun likePostSaveCache(callback: (AppResult<Any>) -> Unit, result: AppResult<Any>): suspend CoroutineScope.() -> Unit = {
    callback.invoke(result)
}
