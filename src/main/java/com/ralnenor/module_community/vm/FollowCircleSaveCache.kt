/*
 * Passes the result unchanged to the save callback, on the caller's thread.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 保存想要缓存的内容
 */
 fun followCircleSaveCache( save: (AppResult<Any?>) -> Unit,result: AppResult<Any?>){
    save(result)
}
