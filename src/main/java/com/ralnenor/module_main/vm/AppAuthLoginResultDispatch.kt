/*
 * Hands the given AppResult unchanged to the callback, exactly once.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun appAuthLoginResultDispatch(callback: (AppResult<Any?>) -> Unit, it: AppResult<Any?>) {
    callback.invoke(it)
}
