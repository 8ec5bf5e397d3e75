/*
 * Suspending callable that passes the stored user id and operation code 1 to attentionOperate,
 * returning its AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

class FollowUserAttentionCall(private val userId: String) {
    suspend operator fun invoke(): AppResult<Any> {
        return apiService().attentionOperate(userId, 1)
    }
}
