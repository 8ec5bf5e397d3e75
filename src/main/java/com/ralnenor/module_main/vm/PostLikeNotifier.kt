/*
 * Holds a result with its callback; each dispatch call passes that result to the callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal class PostLikeNotifier(
    private val callback: (httpResult: AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    fun dispatch(){
        callback.invoke(result)
    }
}
