/*
 * Forwards the given AppResult to the supplied notify callback unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

fun notifyCollectPostResult(
    notify: (AppResult<Any>) -> Unit,
    result: AppResult<Any>
) {
    notify(result)
}
