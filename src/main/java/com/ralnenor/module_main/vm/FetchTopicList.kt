/*
 * Suspends while the api service loads the hot topic list for the given id, returning its
 * AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.apiService

private suspend fun fetchTopicList(id: String): AppResult<ArrayList<HotTopicModel>> =
    apiService().getTopicListByManuscriptId(id)
