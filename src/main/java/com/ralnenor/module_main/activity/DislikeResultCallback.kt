/*
 * Pairs a stored result with a callback; invoking the object passes that result to the callback.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_network.base.AppResult

class DislikeResultCallback(
    private val callback: (AppResult<*>) -> Unit,
    private val result: AppResult<*>,
) {
    operator fun invoke() {
        this@DislikeResultCallback.callback(result)
    }
}
