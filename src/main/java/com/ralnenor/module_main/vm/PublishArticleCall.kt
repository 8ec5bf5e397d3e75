/*
 * Sends an article to the publish endpoint through the shared API service, and is called like a
 * function.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.net.apiService

object PublishArticleCall {
    suspend operator fun invoke(model: ArticleBean): AppResult<String> {
        return apiService().publishArticle(model)
    }
}
