/*
 * Passes result, even null, unchanged to saveCache and discards whatever it returns.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun saveDetailCache(saveCache: ((AppResult<*>?)->Unit?), result: AppResult<*>?){
    saveCache(result)
}
