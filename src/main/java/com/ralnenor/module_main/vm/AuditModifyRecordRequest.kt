/*
 * Fetches the audit modify-record list for an id through myApiService and returns its AppResult
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AuditHistoryItem
import com.ralnenor.module_main.net.myApiService

suspend fun auditModifyRecord(id: Int): AppResult<List<AuditHistoryItem>?> {
    return myApiService().auditGetModifyRecord(id)
}
