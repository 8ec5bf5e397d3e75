/*
 * Passes the result straight to the given save function.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 缓存数据
 */
internal fun saveCache(save: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) {
    save.invoke(result)
}
