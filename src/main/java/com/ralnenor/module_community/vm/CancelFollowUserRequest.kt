/*
 * Forwards the user id with a fixed operation argument of 2 to attentionOperate and returns its
 * result.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

internal suspend fun cancelFollowUserRequest(userId: String): AppResult<Any?> {
    return apiService().attentionOperate(userId, 2)
}
