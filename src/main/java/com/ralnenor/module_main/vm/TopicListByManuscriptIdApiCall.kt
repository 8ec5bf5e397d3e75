/*
 * Fetches the hot topic list for a manuscript id from apiService and returns its result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.apiService

suspend fun topicListByManuscriptIdApiCall(id: String): AppResult<ArrayList<HotTopicModel>> {
    return apiService().getTopicListByManuscriptId(id)
}
