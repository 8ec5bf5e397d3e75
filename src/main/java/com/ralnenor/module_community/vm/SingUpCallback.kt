/*
 * Invokes the callback with the given AppResult, nothing more.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun singUpCallback(callback :((result: AppResult<Any>) -> Unit) ,result :AppResult<Any> ) {
    return callback(result)
}
