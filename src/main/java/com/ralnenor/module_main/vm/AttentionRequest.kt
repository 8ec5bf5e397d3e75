/*
 * Forwards the target id, as a string, and the type to attentionOperate, and returns its result
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

internal suspend fun requestAttention(targetId:Int,type:Int): AppResult<Any> {
    return apiService().attentionOperate(targetId.toString(),type)

}
