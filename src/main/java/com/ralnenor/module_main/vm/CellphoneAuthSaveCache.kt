/*
 * Holds a saver function and the result it receives, and passes that result to it when invoked.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal class CellphoneAuthSaveCache(
    private val save: ((AppResult<*>?) -> Unit),
    private val result: (AppResult<*>?)
) {
    operator fun invoke() {
        save.invoke(result)
    }

}
