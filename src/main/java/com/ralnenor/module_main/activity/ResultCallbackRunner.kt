/*
 * Holds a callback and an AppResult, and run passes that result to it.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_network.base.AppResult

class ResultCallbackRunner(private val callback: (AppResult<*>) -> Unit, private val result: AppResult<*>) {
    fun run() {
        callback(result)
    }
}
