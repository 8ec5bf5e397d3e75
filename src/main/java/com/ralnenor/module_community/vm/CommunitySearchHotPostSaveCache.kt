/*
 * Passes the result straight to the given save callback and returns nothing.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

fun CommunitySearchViewModel.Companion.saveHotPostCache(save: (result: AppResult<*>) -> Any?, result: AppResult<*>) {
    save(result)
}
