/*
 * Hands a fetched result to the request's cache-saving callback, if one is set.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.RequestAction

//保存请求到的数据到缓存
suspend fun RequestAction<Any?>.runSaveCache(result: AppResult<*>) {
    mSaveCache?.invoke(result)
}
