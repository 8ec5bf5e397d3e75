/*
 * Invokes the given callback once with transData and does nothing else.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun postLikeCacheBlock(
    it: (AppResult<Any?>) -> Unit,
    transData: AppResult<Any?>,
) {
    it(transData)
}
