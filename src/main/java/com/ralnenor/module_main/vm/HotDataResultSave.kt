/*
 * Passes the whole AppResult to the given save callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun saveHotDataResult(save: (Any?) -> Unit, result: AppResult<*>){
    save.invoke(result)
}
