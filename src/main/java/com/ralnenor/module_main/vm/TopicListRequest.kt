package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.apiService

import java.util.ArrayList

/**
 * Loads the topics attached to a manuscript.
 * @param id String
 * @return AppResult<ArrayList<HotTopicModel>>
 */
internal suspend fun topicListRequest(id: String): AppResult<ArrayList<HotTopicModel>> {
    // The manuscript id is passed through unchanged, so an empty or unknown id is left to the
    // server to answer.
    return apiService().getTopicListByManuscriptId(id)
}
