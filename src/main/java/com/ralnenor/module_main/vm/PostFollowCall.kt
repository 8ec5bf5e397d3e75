/*
 * Calls apiService().attentionOperate with the stored targetId and type and returns its AppResult
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

class PostFollowCall(private val targetId: String, private val type: Int) {
    suspend fun execute(): AppResult<Any?> = apiService().attentionOperate(targetId.toString(), type)
}
