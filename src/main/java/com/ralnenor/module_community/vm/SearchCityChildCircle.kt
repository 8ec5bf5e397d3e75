/*
 * Builds the request body for one page of a city's child circles, with an optional keyword, and
 * sends it through the community API service's getCityChildCircle call.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_main.net.communityApiService

suspend fun searchCityChildCircle(
    keyword: String?,
    categoryId: String?,
    page: Int,
    size: Int
): AppResult<AppListResult<CommunityListChildEntity>> {
    // The categoryId parameter is sent under the cityId key; as in searchChildCircle, a null or
    // empty keyword is left out of the map, so only three entries are sent.
    val body: MutableMap<String, Any?> = if (keyword.isNullOrEmpty()) mutableMapOf(
        "cityId" to categoryId,
        "page" to page,
        "size" to size,
    ) else mutableMapOf(
        "cityId" to categoryId,
        "keyword" to keyword,
        "page" to page,
        "size" to size,
    )
    return communityApiService().getCityChildCircle(body)
}
