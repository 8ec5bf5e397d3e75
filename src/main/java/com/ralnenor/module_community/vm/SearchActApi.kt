/*
 * Fetches one page of activity search results for a keyword through the community API, ten items
 * per page.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_main.net.communityApiService

/**
 * 文件描述 ： 搜索活动列表
 */
suspend fun searchActApi(mKey: String, mPage: Int): AppResult<ArrayList<PostActivityDetailEntity>>? {
    return communityApiService().searchActivity(3, mKey, mPage, 10)
}
