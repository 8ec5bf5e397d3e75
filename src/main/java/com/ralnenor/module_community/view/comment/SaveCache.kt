/*
 * Passes the given result to the save callback once, unchanged.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult

fun saveCache(
    save: (AppResult<Any>) -> Unit,
    result: AppResult<Any>,
) {
    save(result)
}
