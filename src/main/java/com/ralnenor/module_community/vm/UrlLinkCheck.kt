/*
 * Fetches the link-analysis result for a URL from the community API service and returns it as
 * received.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityPostLinkAnalysis
import com.ralnenor.module_main.net.communityApiService

internal suspend fun checkUrlLink(link:String):AppResult<CommunityPostLinkAnalysis>{
   return communityApiService().checkUrlLink(link)
}
