/*
 * Sends the publish audit model through the API service and returns its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.ThreeCheckPublishVo
import com.ralnenor.module_main.net.myApiService

internal suspend fun operatePublishCall(model: ThreeCheckPublishVo): AppResult<Any> {
    return myApiService().auditOperatePublish(
        model
    )
}
