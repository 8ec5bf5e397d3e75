/*
 * Holds a callback and one AppResult of type T; every deliver() call passes that same stored
 * result to the callback.
 */
package com.ralnenor.module_main.utils

import com.ralnenor.lib_network.base.AppResult

class DingLogSecondResultCallback<T>(private val callback: (AppResult<T>) -> Unit, private val result: AppResult<T>) {
    fun deliver() {
        callback.invoke(result)
    }
}
