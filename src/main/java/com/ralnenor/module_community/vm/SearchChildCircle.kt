/*
 * Builds the request body for one page of child circles, filtered by category and an optional
 * keyword, and sends it through the community API service's getChildCircle call, returning the
 * wrapped list result.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_main.net.communityApiService

suspend fun searchChildCircle(
    keyword: String?,
    categoryId: String?,
    page: Int,
    size: Int
): AppResult<AppListResult<CommunityListChildEntity>> {
    // A null or empty keyword leaves the keyword entry out of the map, while categoryId is sent
    // even when null; for example, keyword "" gives three entries and keyword "yoga" gives four.
    val body: MutableMap<String, Any?> = if (keyword.isNullOrEmpty()) mutableMapOf(
        "categoryId" to categoryId,
        "page" to page,
        "size" to size,
    ) else mutableMapOf(
        "categoryId" to categoryId,
        "keyword" to keyword,
        "page" to page,
        "size" to size,
    )
    return communityApiService().getChildCircle(body)
}
