/*
 * Fetches the community search hot circle list through the shared community api service and
 * returns the raw AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.CommunityCircleEntity
import com.ralnenor.module_main.net.communityApiService

/**
 * 社区搜索热门圈子
 */
suspend fun CommunitySearchViewModel.Companion.fetchHotCircle(): AppResult<List<CommunityCircleEntity>> {
    return communityApiService().searchHotCircle()
}
