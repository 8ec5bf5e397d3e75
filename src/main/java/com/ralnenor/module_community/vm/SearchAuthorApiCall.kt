/*
 * Holds one author search query; invoking it passes keyword, pageNo and pageNum to the community
 * api service's searchUser and returns its nullable result.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.CommunityUserPageEntity
import com.ralnenor.module_main.net.communityApiService

internal class SearchAuthorApiCall(private val keyword:String,private  val pageNo:Int,private  val pageNum:Int)  {

    suspend operator fun invoke() : AppResult<CommunityUserPageEntity>? = communityApiService().searchUser(keyword,pageNo,pageNum)


}
