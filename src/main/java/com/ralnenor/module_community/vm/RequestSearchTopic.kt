/*
 * A suspending helper that passes the keyword, page number and page size to communityApiService's
 * searchTopic and returns the AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_main.net.communityApiService

suspend fun requestSearchTopic(keyword : String, pageNo: Int, pageNum: Int) : AppResult<List<SubjectEntity>> {
    return communityApiService().searchTopic(keyword, pageNo, pageNum)
}
