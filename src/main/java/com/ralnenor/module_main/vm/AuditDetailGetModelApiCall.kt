/*
 * Fetches the audit detail model for an id through myApiService's suspending auditGetDetail call
 * and returns its AppResult as is.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.net.myApiService

suspend fun auditDetailGetModelApiCall(id: Int): AppResult<ThreeCheckNewsModel> {
    return myApiService().auditGetDetail(id)
}
