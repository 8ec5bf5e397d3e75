/*
 * Fetches the city circle categories from the community API service, suspending until it returns
 * an AppResult of parent list models.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityParentListModel
import com.ralnenor.module_main.net.communityApiService

suspend fun cityCirclesCategoryRequest(): AppResult<List<CommunityParentListModel>> = communityApiService().getCityCirclesCategory()
