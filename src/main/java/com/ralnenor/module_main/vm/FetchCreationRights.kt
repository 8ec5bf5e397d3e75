/*
 * Suspends while the shared API service fetches creation rights, returning its result to the
 * caller unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.net.apiService

internal suspend fun fetchCreationRights(): AppResult<CreationRightModel> {
    return apiService().getCreationRights()
}
