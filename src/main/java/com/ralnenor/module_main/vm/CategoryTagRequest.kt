/*
 * Holds the nId, category and optionType for a tag query and, when invoked, fetches the channel
 * category result for them from swApiService in one suspend call.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.net.swApiService

/**
 * 获取新闻标签请求类
 */
class CategoryTagRequest(
    private val nId: String,
    private val category: String,
    private val optionType: String
) {
    suspend fun invoke(): AppResult<ChannelCategoryModel> {
        // 获取API的返回结果
        return swApiService().getNewsTagFromCategory(nId, category, optionType)
    }
}
