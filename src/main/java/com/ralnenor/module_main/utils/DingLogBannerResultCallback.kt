/*
 * Holds a callback and one AppResult; every deliver() call hands that same stored result to the
 * callback.
 */
package com.ralnenor.module_main.utils

import com.ralnenor.lib_network.base.AppResult

class DingLogBannerResultCallback(private val callback: (AppResult<Any?>) -> Unit, private val result: AppResult<Any?>) {
    fun deliver() {
        callback.invoke(result)
    }
}
