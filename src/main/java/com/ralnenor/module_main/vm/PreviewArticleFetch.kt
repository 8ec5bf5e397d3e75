/*
 * Builds an ArticleBean carrying the given manuscript id and release status, sends it to the
 * preview API and returns that call's AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.net.apiService

internal suspend fun previewArticleFetch(id: String, nReleaseStatus: Int): AppResult<String> {

    return apiService().previewArticle(
        ArticleBean()
            .apply {
                this.manuscriptId = id
                this.nmReleaseStatus = nReleaseStatus
            }
    )
}
