/*
 * Hands a new AppResult unchanged to the given save callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 将请求结果交给缓存保存函数
 */
internal fun saveCache(
    save: (t: AppResult<Any>) -> Unit,
    newValue: AppResult<Any>
) {
    save(newValue)
}
