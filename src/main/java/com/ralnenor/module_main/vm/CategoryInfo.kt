/*
 * Suspends on the network service for category entries and returns its wrapped result unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.net.apiService

internal suspend fun fetchCategoryInfo(): AppResult<List<CategoryModel>> =
    apiService().getCategoryInfo()
