/*
 * Fetches the report banner list from the shared api service, always passing "-10".
 */
package com.ralnenor.module_main.little_report.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.net.apiService

suspend fun reportBannerRequest(): AppResult<List<BannerOne>> {
    return apiService().getReportBanner("-10")
}
