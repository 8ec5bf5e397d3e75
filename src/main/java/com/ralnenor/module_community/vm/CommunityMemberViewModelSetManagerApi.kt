/*
 * Returns a deferred suspend call that, when run, posts the three arguments as a
 * CircleManagerSetEntity through communityApiService.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CircleManagerSetEntity
import com.ralnenor.module_main.net.communityApiService

fun postSetManagerApi(circleId:String,type:String,userId:String) :  suspend () -> AppResult<Any> {
    return {
        communityApiService().postSetManager(CircleManagerSetEntity(circleId,type,userId))
    }
}
