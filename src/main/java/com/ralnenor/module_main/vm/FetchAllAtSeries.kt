/*
 * Delegates to myApiService().getAllAtSeries and returns its AppResult unchanged, with no handling
 * of its own.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.net.myApiService

suspend fun fetchAllAtSeries(): AppResult<AtSeriesModel> {
    return myApiService().getAllAtSeries()
}
