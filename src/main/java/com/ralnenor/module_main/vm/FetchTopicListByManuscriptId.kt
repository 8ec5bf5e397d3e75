/*
 * Suspends until the api service returns the topic list for the given id, and hands back its
 * AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.apiService

suspend fun fetchTopicListByManuscriptId(id: String): AppResult<ArrayList<HotTopicModel>> {
    return apiService().getTopicListByManuscriptId(id)
}
