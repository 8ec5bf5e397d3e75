/*
 * Forwards a follow operation for the target id and type to the api service's attentionOperate
 * call.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

private suspend fun postFollowApi(targetId: String, type: Int): AppResult<Any> {
    return apiService().attentionOperate(targetId.toString(),type)
}
