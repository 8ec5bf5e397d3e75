/*
 * Hands the delete result unchanged to the callback; nothing is stored here.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult

internal suspend fun deleteCommentSaveCache(function: ((t: AppResult<Any?>) -> Unit), appResult: AppResult<Any?>) {
    function.invoke(appResult)
}
