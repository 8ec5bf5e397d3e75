/*
 * Runs the given cache-saving block on a result and returns when it finishes.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal inline fun saveCache(block : (AppResult<*>) -> Unit, result : AppResult<*>){
    block.invoke(result)
}
