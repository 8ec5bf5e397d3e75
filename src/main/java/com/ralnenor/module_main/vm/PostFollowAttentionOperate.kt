/*
 * Sends a follow operation for the target id and type.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.apiService

suspend fun postFollowAttentionOperate(targetId: String, type: Int) =
    apiService().attentionOperate(targetId, type)
