/*
 * Keeps a callback and a fixed AppResult, and passes that same result to the callback on each
 * invoke.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult

class OperateTopCallback(private val callback: (AppResult<*>) -> Unit, private val result: AppResult<*>){
    fun invoke(){
        callback.invoke(result)
    }
}
