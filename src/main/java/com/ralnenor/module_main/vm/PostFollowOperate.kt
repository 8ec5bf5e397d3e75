/*
 * Passes subid and operate straight to the API's attentionOperate call and returns its AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

/**
 * Desc:关注/取消关注
 */
suspend fun postFollowOperate(subid: String, operate: Int): AppResult<Any> {
    return apiService().attentionOperate(subid, operate)
}
