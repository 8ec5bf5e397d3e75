/*
 * Fetches one page of a circle's selected posts from the community API, using the view model's
 * current pageNumber and pageSize.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_main.net.communityApiService

internal suspend fun CommunityDetailListViewModel.circleSelectedPostsFetch(circleId: String): AppResult<PostPageEntity> {
    return communityApiService().getCircleSelectedPosts(circleId, pageNumber, pageSize)
}
