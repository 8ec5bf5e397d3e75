/*
 * Suspends while fetching the message board leader levels, passing isRegion through unchanged and
 * returning the service's AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.net.myApiService

//请求意见反馈领导层级
suspend fun fetchLeaderTree(isRegion:Int): AppResult<List<LeaderLevelModel>> {
    return myApiService().getMsgBoardLeaderData(isRegion)
}
