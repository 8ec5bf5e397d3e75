/*
 * Requests the report diamond list from the API service with the fixed argument "-10".
 */
package com.ralnenor.module_main.little_report.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.net.apiService

internal suspend fun fetchMessageBoardRecommendTag(): AppResult<ArrayList<HomeKingKongModel>> = apiService().getReportDiamondList("-10")
