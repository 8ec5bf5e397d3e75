/*
 * Sends the given article to the API service's preview endpoint.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.net.apiService

internal suspend fun previewArticle(article: ArticleBean) = apiService().previewArticle(article)
