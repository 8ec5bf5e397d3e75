/*
 * Wraps the reason, user id, user name and the id as a string in a ThreeCheckFirstVo, with its
 * first and third fields null, and sends it through myApiService.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.ThreeCheckFirstVo
import com.ralnenor.module_main.net.myApiService

suspend fun auditOperateSelfReturn(
    reason: String, userId: String, userName: String, id: Int
): AppResult<Any> {
    return myApiService().auditOperateSelfReturn(
        ThreeCheckFirstVo(
            null, reason, null, userId, userName, id.toString()
        )
    )

}
