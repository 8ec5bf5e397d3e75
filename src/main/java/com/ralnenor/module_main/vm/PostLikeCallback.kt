/*
 * Holds a result and a callback; execute hands that result, even null, to the callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class PostLikeCallback(private val callback: (AppResult<Any?>?) -> Unit, private val result: AppResult<Any?>?) {
    fun execute() {
        callback.invoke(result)
    }
}
