/*
 * Suspends while the API service's auditGetOperateRecord loads audit history for one subject id,
 * returning its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AuditHistoryItem
import com.ralnenor.module_main.net.myApiService

suspend fun fetchOperateRecord(
    subjectId: Int
): AppResult<List<AuditHistoryItem>> {
    return myApiService().auditGetOperateRecord(
        subjectId
    )
}
