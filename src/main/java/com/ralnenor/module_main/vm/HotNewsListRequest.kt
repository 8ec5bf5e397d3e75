/*
 * Wraps the hot news list API call as a suspending function value that always requests with the
 * fixed arguments 67 and 1.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.net.myApiService

class HotNewsListRequest : suspend () -> AppResult<AppListResult<HotReportModel>> {
    override suspend fun invoke(): AppResult<AppListResult<HotReportModel>> =
        myApiService().getHotNewsList(67, 1)
}
