/*
 * Passes the converted API result unchanged to the given cache-save callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal fun circleTopicSave(saveCache: (AppResult<*>) -> Unit, apiRes: AppResult<*>) {
    saveCache.invoke(apiRes)
}
