/*
 * Holds a result and a save callback; calling save passes that result to the callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 请求成功后用请求结果保存缓存
 */
class ReadMessageSaveCache constructor(private val saveCache : (AppResult<*>?) -> Unit, private val result : AppResult<*>?){
    fun save(){
        saveCache(result)
    }
}
