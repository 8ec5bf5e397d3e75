/*
 * Wraps the hottopicAttention API call in a suspend lambda, sending 1 when params is true and 2
 * otherwise.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

internal fun hotTopicAttentionRequest(id: String, params: Boolean): suspend () -> AppResult<Any> = {
    myApiService().hottopicAttention(id, if (params) 1 else 2)
}
