/*
 * Passes a follow result straight to the given callback, unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun deliverFollowResult(callback: (AppResult<*>) -> Unit, result: AppResult<*>) {
	callback.invoke(result)
}
