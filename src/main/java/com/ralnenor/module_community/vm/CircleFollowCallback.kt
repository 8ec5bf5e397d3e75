/*
 * Forwards a follow result to the given callback without changing it.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

fun circleFollowCallback(callback: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) {
    callback.invoke(result)
}
