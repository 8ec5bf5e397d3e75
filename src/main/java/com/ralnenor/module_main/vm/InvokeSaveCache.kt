/*
 * Runs the save-cache callback on a result and returns its value.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 调用保存缓存的回调
 */
internal fun invokeSaveCache(it: (AppResult<*>) -> Any, result: AppResult<*>): Any {
    return it(result)
}
