/*
 * Calls the comment API's topAtComment with id, type and action packed into one mixed-type map.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.commentApiService

suspend fun requestTopAtComment(cId: String, type: Int, isTopAction: String): AppResult<Any?> {
    return commentApiService().topAtComment(mutableMapOf("id" to cId, "type" to type, "action" to isTopAction))
}
