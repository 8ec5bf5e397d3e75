/*
 * Passes a result to the given save callback unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal fun saveVoteCache(save: (AppResult<*>) -> Unit, result: AppResult<*>) {
    save(result)
}
