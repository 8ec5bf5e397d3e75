/*
 * Passes the given result straight to the given callback and does nothing else.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

private fun atDetailVMGetAtDetailInvoke(function: (AppResult<*>) -> Unit, result: AppResult<*>){
    function(result)
}
