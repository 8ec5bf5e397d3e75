/*
 * Holds a callback with a stored result and, when invoked, hands that result to the callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class DetailNextDataCallback(
        private val callback: (Any?) -> Unit,
        private val result: AppResult<*>
) {

    fun invoke() {
        callback.invoke(result)
    }

}
