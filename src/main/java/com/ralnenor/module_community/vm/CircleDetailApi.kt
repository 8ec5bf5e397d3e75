/*
 * Fetches the circle detail for an id through the shared API service and returns its AppResult.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_main.net.myApiService

suspend fun circleDetailApi(id: String): AppResult<CommunityCircleDetailModel> {
    return myApiService().getCircleDetail(id)
}
