/*
 * Passes the result unchanged to the save action on the caller's thread.
 */
package com.ralnenor.module_main.little_report.vm

import com.ralnenor.lib_network.base.AppResult

fun saveUserDataCache(
    saveAction: (data: AppResult<Any>) -> Unit,
    data: AppResult<Any>
) {
    saveAction.invoke(data)
}
