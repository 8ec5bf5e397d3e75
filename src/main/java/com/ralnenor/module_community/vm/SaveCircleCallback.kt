/*
 * Invokes the callback with the result directly in the calling coroutine, without switching
 * dispatcher.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

//将callback同步执行
internal suspend fun saveCircleCallback(callback:(AppResult<*>)->Unit, result:AppResult<*>){
    return callback(result)
}
