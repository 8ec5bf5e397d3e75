/*
 * Fetches one draft article by its cmId directly through the shared api service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.net.apiService

suspend fun fetchDraftDetail(cmId: String): AppResult<ArticleBean> {
    return apiService().getDraftDetail(cmId)
}
