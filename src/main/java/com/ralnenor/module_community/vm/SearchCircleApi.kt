/*
 * Fetches one page of circles matching a keyword from the community API service and returns its
 * wrapped list result unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.CommunityCircleEntity
import com.ralnenor.module_main.net.communityApiService

/**
 * 搜索圈子api
 */
internal suspend fun searchCircleApi(
    keyword: String,
    pageNo: Int,
    pageNum: Int
) : AppResult<AppListResult<CommunityCircleEntity>> {
    // The arguments are passed through in order, and an empty keyword or odd page values are not
    // checked here.
    return communityApiService().searchCircle(keyword, pageNo, pageNum)
}
