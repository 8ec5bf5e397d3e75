/*
 * Forwards the given AppResult unchanged to the supplied save callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * desc   : 保存请求结果到缓存
 */
fun <T> followSaveCache(save: (AppResult<T>) -> Unit, value: AppResult<T>) {
    save(value)
}
