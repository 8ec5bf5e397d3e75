/*
 * Suspends while the API service fetches the topic list for one manuscript id, returning that
 * result as is.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.apiService

internal suspend fun fetchTopicListByManuscriptId(mManuscriptId: String): AppResult<ArrayList<HotTopicModel>> =
	apiService().getTopicListByManuscriptId(mManuscriptId)
