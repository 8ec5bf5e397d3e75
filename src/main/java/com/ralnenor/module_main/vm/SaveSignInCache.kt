/*
 * Hands the result to the given save callback and ignores the callback's return value.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun saveSignInCache(save: (AppResult<*>) -> Any?, result: AppResult<*>) {
    save(result)
}
