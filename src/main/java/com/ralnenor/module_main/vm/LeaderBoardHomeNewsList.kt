/*
 * Fetches the hot news list through the API service in a suspending call.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.net.myApiService

suspend fun leaderBoardHomeNewsList(): AppResult<AppListResult<HotReportModel>> {
    // Returns the service result unmapped.
    return myApiService().getHotNewsList(1)
}
