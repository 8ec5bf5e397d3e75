/*
 * Adapts the package's community service calls into the request functions the all-community screen
 * calls. The category loaders and follow lookups pass the service answer through as it is. The two
 * circle searches go through a private helper that lifts the page's returnData into a plain list
 * and keeps the code, time and both messages, so the screen never has to unwrap an AppListResult.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.CommunityParentListModel
import com.ralnenor.module_community.net.entiy.CircleFollowEntity
import com.ralnenor.module_main.net.communityApiService

// The api calls AllCommunityViewModel names, over the community service calls of this package.

internal suspend fun getParentCircleListCityRequest(): AppResult<List<CommunityParentListModel>> = cityCirclesCategoryRequest()

/**
 * Only forwards the call, like the city variant; the two differ in which category call they make.
 */
internal suspend fun getParentCircleListNonCityRequest(): AppResult<List<CommunityParentListModel>> = allCirclesCategoryRequest()

/** A page of child circles, as the list the screen shows. */
private fun AppResult<AppListResult<CommunityListChildEntity>>.rows(): AppResult<ArrayList<CommunityListChildEntity>> =
    AppResult(code, time, data?.returnData ?: ArrayList(), msg, message)

/**
 * A response with no data still gives a result holding an empty list rather than null, because
 * rows() puts ArrayList() in place of a missing page.
 */
internal suspend fun searchCircleCityRequest(keyword: String, categoryId: String, page: Int, size: Int) =
    searchCityChildCircle(keyword, categoryId, page, size).rows()

/**
 * Takes the same arguments and gets the same reshaping as the city search; page and size pass
 * through unchanged, so the caller does all paging math.
 */
internal suspend fun searchCircleNonCityRequest(keyword: String, categoryId: String, page: Int, size: Int) =
    searchChildCircle(keyword, categoryId, page, size).rows()

/**
 * The uuids travel as one string, and CircleFollowsApiCall is built and then invoked at once.
 */
internal suspend fun getCircleFollowsRequest(uuids: String): AppResult<List<CircleFollowEntity>> = CircleFollowsApiCall(uuids)()

/**
 * Unfollow sends only the circle uuid, while follow below also passes true.
 */
internal suspend fun delCircleFollowRequest(uuid: String): AppResult<Any> = communityApiService().cancelFollowCircle(uuid)

/**
 * The true flag goes to followCircle as is, and the raw AppResult comes back with no reshaping.
 */
internal suspend fun postCircleFollowRequest(uuid: String): AppResult<Any> = communityApiService().followCircle(uuid, true)
