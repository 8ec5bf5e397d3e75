/*
 * Builds a suspend lambda that, when invoked, calls likeAt with the given id and action.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.atMessageApiService

private fun postLikeApiCall(
        id: String,
        action: String
): suspend () -> AppResult<Any?> = {
    atMessageApiService().likeAt(id, action)
}
