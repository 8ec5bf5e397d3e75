/*
 * Deletes one news item through the shared API service, sending the id as "nmId" and a null
 * globalId as an empty string.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

internal class DeleteNewsCall(
    private val id: String,
    private val globalId: String?,
) {

    suspend fun execute(): AppResult<Any> =
        apiService().delNews(
            mutableMapOf(
                "nmId" to id,
                "globalId" to (globalId ?: "")
            )
        )
}
