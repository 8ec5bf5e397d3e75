/*
 * Wraps one audit last-check request by holding the reason, user and id until call sends them
 * through the API service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.ThreeCheckFirstVo
import com.ralnenor.module_main.net.myApiService

internal class OperateLastCheckApiCall(
    private val reason: String,
    private val userId: String,
    private val userName: String,
    private val id: Int
) {
    /**
     * The reason goes in the second slot and the user fields follow it. The first and third slots
     * stay null, and id is sent as a string.
     */
    suspend fun call(): AppResult<Any> = myApiService().auditOperateLastCheck(
        ThreeCheckFirstVo(
            null,
            reason,
            null,
            userId,
            userName,
            id.toString(),
        )
    )
}
