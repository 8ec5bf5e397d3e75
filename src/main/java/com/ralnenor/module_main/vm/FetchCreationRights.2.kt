/*
 * Suspends while the API service fetches the creation rights, returning its wrapped result
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.net.apiService

internal suspend fun fetchCreationRights(): AppResult<CreationRightModel> =
	apiService().getCreationRights()
