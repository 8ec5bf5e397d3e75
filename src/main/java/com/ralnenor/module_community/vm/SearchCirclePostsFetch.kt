/*
 * Fetches one page of a circle's searched posts, using the view model's pageNumber and pageSize,
 * and sends the literal "undefined" when the key is null or blank.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_main.net.communityApiService

internal suspend fun CommunityDetailListViewModel.fetchSearchCirclePosts(
    circleId: String,
    key: String?,
): AppResult<List<PostEntity>> {
    return communityApiService().getSearchCirclePosts(
        circleId, if (key.isNullOrBlank()) "undefined" else key, 1, pageNumber, pageSize)
}
