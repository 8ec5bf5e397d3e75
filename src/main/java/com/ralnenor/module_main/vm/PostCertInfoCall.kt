/*
 * Forwards the certification map to userApiService().postCertInfo and returns its AppResult as it
 * comes back.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.userApiService

/**
 * 实名请求
 */
suspend fun postCertInfoCall(map: Map<String, Any?>): AppResult<Any> {
    return userApiService().postCertInfo(map)
}
