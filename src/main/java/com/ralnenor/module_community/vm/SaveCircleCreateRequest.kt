/*
 * Creates a circle by passing the PublicCircleModel to the community API service's createCircle
 * call and returning its AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.PublicCircleModel
import com.ralnenor.module_main.net.communityApiService

internal suspend fun  saveCircleCreateRequest(publicCircleModel :PublicCircleModel): AppResult<Any> {
    return communityApiService().createCircle(publicCircleModel)
}
