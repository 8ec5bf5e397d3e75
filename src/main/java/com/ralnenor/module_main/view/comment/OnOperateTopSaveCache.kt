/*
 * Passes the result unchanged to the callback; nothing is cached here.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult

internal suspend fun onOperateTopSaveCache(function: ((t: AppResult) -> Unit), appResult: AppResult) {
    function.invoke(appResult)
}
