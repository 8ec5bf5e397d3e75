/*
 * Hands a result to the supplied save callback and returns its Unit result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal suspend fun saveTopicListCache(
    save: (AppResult<*>) -> Unit,
    result: AppResult<*>,
) = save(result)
