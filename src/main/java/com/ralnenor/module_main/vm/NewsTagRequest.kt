/*
 * Suspends on getNewsTagFromCategory from swApiService(), passing n_id, category and option_type
 * unchanged and returning its AppResult directly.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.net.swApiService

suspend fun newsTagFromCategory(n_id: String, category: String, option_type: String): AppResult<ChannelCategoryModel> {
    return swApiService().getNewsTagFromCategory(n_id, category, option_type)
}
