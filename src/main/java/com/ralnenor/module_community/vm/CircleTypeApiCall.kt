/*
 * Calling an instance suspends on the community API service's circle type request and returns its
 * AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommonCircleTypeModel
import com.ralnenor.module_main.net.communityApiService

internal class CircleTypeApiCall {

    suspend operator fun invoke(): AppResult<List<CommonCircleTypeModel>> {
        return communityApiService().getCircleType()
    }
}
