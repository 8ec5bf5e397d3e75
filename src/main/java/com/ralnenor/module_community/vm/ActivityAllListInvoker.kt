/*
 * Holds a callback together with a fixed AppResult, so that invoking the instance later passes
 * that stored result to the callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class ActivityAllListInvoker(
    callback: (AppResult<Any?>) -> Unit,
    private val result: AppResult<Any?>
) {
    private val callback: (AppResult<Any?>) -> Unit

    init {
        this.callback = callback
    }

    operator fun invoke() {
        callback(result)
    }
}
