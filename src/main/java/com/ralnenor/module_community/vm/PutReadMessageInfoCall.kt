/*
 * Suspends on the community API service's mark-messages-read call and returns its result, which
 * may be null.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

/**
 * 标记信息已读
 */
suspend fun putReadMessageInfoCall(): AppResult<String>? {
    return communityApiService().putReadMessageInfo()
}
