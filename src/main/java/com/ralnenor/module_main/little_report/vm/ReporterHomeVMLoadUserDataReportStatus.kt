/*
 * Exposes a suspending call that fetches the report status through the module's API service.
 */
package com.ralnenor.module_main.little_report.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.little_report.model.ReportStatusModel
import com.ralnenor.module_main.net.apiService

suspend fun reportStatusRequest(): AppResult<ReportStatusModel?> =
    apiService().getReportStatus()
