/*
 * Passes the result straight to the given cache-saving callback, adding nothing.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult

fun likeCommentSaveCache(saveCache: (AppResult<*>) -> Unit, result: AppResult<*>) {
    saveCache(result)
}
