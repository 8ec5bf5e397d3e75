/*
 * Fetches the first topic square page from the community API, asking for offset 0 and ten items.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_main.net.communityApiService

class TopicSquareListFetcher {

    suspend fun fetch(): AppResult<TopicSquareModel> = communityApiService().getTopicSquareListData(0, 10)
}
