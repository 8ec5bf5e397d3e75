/*
 * Forwards an AppResult unchanged to the supplied cache-saving callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 保存本地缓存
 */
fun postCollectionSaveCache(saveCache: (AppResult<Any>) -> Unit, result: AppResult<Any>){
    saveCache(result)
}
