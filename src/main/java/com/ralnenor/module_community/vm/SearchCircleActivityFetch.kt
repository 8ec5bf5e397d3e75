/*
 * Requests one page of circle activities by circle id and keyword, using the view model's current
 * paging fields.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_main.net.communityApiService

/**
 * 按圈子和关键字分页搜索圈子活动
 */
suspend fun CommunityDetailListViewModel.searchCircleActivityFetch(circleId:String,key:String):AppResult<ArrayList<PostActivityDetailEntity>> {

    // The fixed 3 is passed unchanged, along with pageNumber and pageSize as they are at call
    // time.
    return communityApiService().getSearchCircleActivity(circleId,key,3,pageNumber,pageSize)

}
