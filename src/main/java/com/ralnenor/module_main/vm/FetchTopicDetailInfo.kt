/*
 * Fetches a topic's detail from the network service by id and returns the wrapped result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.swApiService

internal suspend fun fetchTopicDetailInfo(id: String): AppResult<HotTopicModel> {
    return swApiService().getTopicDetailInfoNew(id)
}
