/*
 * Forwards the result to the callback unchanged and performs no storage itself.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult

internal fun saveReportCommentResult(callback: (AppResult<Any>) -> Unit, result: AppResult<Any>) {
    callback(result)
}
