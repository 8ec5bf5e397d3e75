/*
 * Asks apiService to delete a failed news item, keyed by manuscriptId and globalId.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

suspend fun deleteFailedNews(id: String, global_id: String): AppResult<Any> {
    return apiService().delFailedNews(mutableMapOf("manuscriptId" to id,"globalId" to global_id))
}
