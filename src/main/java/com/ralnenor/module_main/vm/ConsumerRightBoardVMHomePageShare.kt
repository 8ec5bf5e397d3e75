/*
 * Fetches the home page share data for one series id by delegating to the message API service's
 * getHomePageShare call.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.net.atMessageApiService

/**
 * 首页分享数据
 */
internal suspend fun homePageShare(seriesId: String): AppResult<AllSeriesShareModel?> {
    return atMessageApiService().getHomePageShare(seriesId)
}
