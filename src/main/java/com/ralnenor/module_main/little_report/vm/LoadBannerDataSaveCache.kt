/*
 * Forwards the given AppResult unchanged to the supplied cache callback.
 */
package com.ralnenor.module_main.little_report.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun saveLoadBannerDataCache(cache: (AppResult<*>) -> Unit, result: AppResult<*>) {
    cache(result)
}
