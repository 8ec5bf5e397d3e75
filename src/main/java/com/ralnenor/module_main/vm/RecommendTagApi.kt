/*
 * Suspends while the main API service's getMessageBoardRecommendTag call fetches a list of
 * AdvertModel results.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.net.myApiService

internal suspend fun fetchRecommendTag(): AppResult<List<AdvertModel>> {
    return myApiService().getMessageBoardRecommendTag()
}
