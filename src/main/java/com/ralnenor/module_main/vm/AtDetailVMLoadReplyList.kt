/*
 * Builds the reply-list query from positional params plus the view model's page number and size,
 * then calls the reply-list endpoint.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.net.atMessageApiService

private suspend inline fun AtDetailVM.loadReplyList (
    params: Array<out Any?>,
): AppResult<AppListResult<AtMessageReplyModel>> {
    return atMessageApiService().getAtDetailReplyList(
        mutableMapOf<String, Any>()
            .apply {
                // Needs at least two params; a null first or second entry becomes an empty id or
                // sort 0.
                put("leaveMessageId", params[0] ?: "")
                put("sort", params[1] ?: 0)
                put("page", pageNumber)
                put("size", pageSize)
            }
    )
}
