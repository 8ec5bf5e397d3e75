/*
 * Sends the given public circle model through the community API service's updateCircle call and
 * returns its AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.PublicCircleItemModel
import com.ralnenor.module_community.model.PublicCircleModel
import com.ralnenor.module_main.net.communityApiService

suspend fun updateCircleApi(publicCircleModel: PublicCircleModel): AppResult<PublicCircleItemModel?> {
    return communityApiService().updateCircle(publicCircleModel)
}
