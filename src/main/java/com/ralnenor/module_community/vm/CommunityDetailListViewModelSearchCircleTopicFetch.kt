/*
 * Requests one page of topic search results for a circle, reading page number and size from the
 * view model when execute runs.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_main.net.communityApiService
import kotlin.text.isNullOrBlank

internal class CommunityDetailListViewModelSearchCircleTopicFetch(
    private val circleId: String,
    private val key: String?,
    private val viewModel: CommunityDetailListViewModel,
) {
    suspend fun execute(): AppResult<List<SubjectEntity>> {
        // A null or blank key is sent as the literal text undefined.
        return communityApiService().getSearchCircleTopic(
            circleId,
            if (key.isNullOrBlank()) "undefined" else key,
            5,
            viewModel.pageNumber,
            viewModel.pageSize,
        )
    }
}
