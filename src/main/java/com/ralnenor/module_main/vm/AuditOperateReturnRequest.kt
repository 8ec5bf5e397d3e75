/*
 * Sends one audit-operate-return request, passing reason, userId, userName and the id as text,
 * with two fields left null.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.body.ThreeCheckFirstVo
import com.ralnenor.module_main.net.myApiService

internal suspend fun auditOperateReturnRequest(
    reason: String,
    userId: String,
    userName: String,
    id: Int,
) = myApiService().auditOperateReturn(
    ThreeCheckFirstVo(
        null,
        reason,
        null,
        userId,
        userName,
        id.toString()
    )
)
