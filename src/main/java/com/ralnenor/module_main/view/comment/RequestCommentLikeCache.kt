/*
 * Lets a save hook be called infix with the result to store.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult

internal infix fun ((AppResult<*>) -> Unit).saveCommentLikeCache(result: AppResult<*>) {
    this.invoke(result)
}
