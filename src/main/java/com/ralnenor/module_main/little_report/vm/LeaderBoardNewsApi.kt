/*
 * Fetches the leaderboard news blocks from apiService, always requesting block "1", and returns
 * the raw AppResult.
 */
package com.ralnenor.module_main.little_report.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.little_report.model.ReportNewsModel
import com.ralnenor.module_main.net.apiService

suspend fun leaderBoardNewsApi(): AppResult<ArrayList<ReportNewsModel>>{
    return apiService().getReportNewsBlock("1")
}
